/*
 * Loads and holds the game's art, fonts and audio through one libGDX AssetManager, and exposes
 * every result as a public field that other code reads directly. configureAssets must run first.
 * It reads the screen size and picks a height band that sets the image folder, the font file
 * paths, a font-scale reference width and several GameConfig tuning values, then queues the
 * progress font and the loading-screen atlas. loadAssets and loadStageAssets only queue further
 * files, and the manager must finish loading them before the get-based methods run, because
 * AssetManager.get throws for anything not yet loaded. Those methods cut atlases into frame
 * arrays, mostly stored in ObjectMaps keyed by set index with regions named "set-frame" from 1, or
 * they build sprites sized from the screen.
 */
package com.game.assets;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.ObjectMap;
import java.util.List;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.loaders.BitmapFontLoader.BitmapFontParameter;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.game.Game;
import com.game.GameConfig;
import com.game.util.ShapeScaler;
import com.game.GameConstants;
import com.game.coin.PowerConstants;
import com.game.effects.pool.EffectConstants;
import java.util.ArrayList;

/**
 * The class is a holder of public mutable fields. Until configureAssets and the load methods below
 * assign them, every reference field is null and every number is zero unless outside code sets
 * it.
 */
public final class AssetLoader {
	/**
	 * Four sets, keys 0 to 3, filled by loadMenuAssets with lengths from
	 * EffectConstants.sequenceJ.
	 */
	public ObjectMap<Integer, TextureRegion[]> menuBallFrames;
	public Sound alarmCarSound;
	public ObjectMap<Integer, TextureRegion[]> buttonPlayFrames;
	/**
	 * Filled by loadMenuAssets with eleven sprites made from regions "basketBall1" to
	 * "basketBall11", in that order.
	 */
	public List<Sprite> basketBalls;
	public TextureAtlas windowTexture;
	public String fontBigWhiteOutline;
	public ObjectMap<Integer, TextureRegion[]> tireFrames;
	public TextureAtlas menuBallTexture;
	public TextureAtlas logoTexture;
	public ObjectMap<Integer, TextureRegion[]> inviteFriendsFrames;
	public TextureAtlas buttonPlayTexture;
	public TextureAtlas loaderAtlas;
	public ObjectMap<Integer, TextureRegion[]> magnetFrames;
	public String fontLargeWhiteOutline;
	public Sound escapeSound;
	public TextureAtlas tireTexture;
	public TextureRegion[] trappedFrames;
	public String fontXLargeWhiteOutline;
	public String fontHugeWhiteOutline;
	public ObjectMap<Integer, TextureRegion[]> mistFrames;
	public TextureAtlas powerWindAtlas;
	public TextureAtlas inviteFriendsWindowTexture;
	public String fontGoldShadow;
	public Sound explosionSound;
	public ObjectMap<Integer, TextureRegion[]> fireFrames;
	public TextureAtlas magnetsTexture;
	public TextureAtlas backgroundTexture0;
	public TextureAtlas backgroundTexture1;
	public TextureAtlas lateralBallsAtlas;
	public TextureAtlas roulettesAtlas;
	public String fontSmallBlack;
	public BitmapFont boxAtlas;
	public TextureAtlas trailPropulsionAtlas;
	public Sound propulsionSound;
	public TextureAtlas guideAtlas;
	public TextureAtlas coinsTexture;
	public TextureAtlas trappedAtlas;
	public String fontBevelBlack;
	public ObjectMap<Integer, TextureRegion[]> coinFrames;
	public TextureAtlas generalTexture;
	/**
	 * The screen width the chosen font files are scaled against: 480, 800 or 1024 from the smaller
	 * bands, or 1920 when the tallest band keeps the starting value. Fonts are scaled by
	 * screenWidth divided by this value, and loadAssets switches to Nearest filtering when the two
	 * are equal.
	 */
	private short qualityThreshold;
	public BitmapFont altAtlas;
	public Sprite basketSprite;
	/**
	 * This field names its type with the full package because another type with the same simple
	 * name, BitmapFont, is already imported from the g2d package. That imported one is
	 * used by the unqualified fields such as loaderAtlas. The two are different types and cannot
	 * be assigned to each other.
	 */
	public com.badlogic.gdx.audio.Music gameMusic;
	public BitmapFont goldOutlineFont;
	public ObjectMap<Integer, TextureRegion[]> rankingWindowFrames;
	public ObjectMap<Integer, TextureRegion[]> pausedWindowFrames;
	public TextureAtlas smokePlumeAtlas;
	public Sound catchingCoinsSound;
	public ObjectMap<Integer, TextureRegion[]> lostWindowFrames;
	public TextureAtlas rankingWindowTexture;
	public String buttonAtlasPath;
	public ObjectMap<Integer, TextureRegion[]> creditsWindowFrames;
	public ObjectMap<Integer, TextureRegion[]> exitWindowFrames;
	public TextureAtlas pausedWindowTexture;
	public ObjectMap<Integer, TextureRegion[]> scaleFrames;
	public TextureAtlas lostWindowTexture;
	public Sound buttonSound;
	public TextureRegion[] loaderFrames;
	public ObjectMap<Integer, TextureRegion[]> windFrames;
	public Sound magnetSound;
	public ObjectMap<Integer, TextureRegion[]> ufoFrames;
	public TextureAtlas creditsWindowTexture;
	public TextureAtlas creditsTexture;
	public BitmapFont keyAtlas;
	/**
	 * Set by configureAssets from the screen height. It can differ from the image folder in
	 * imageDirectory, because mdpi reads the ldpi images and xhdpi reads the hdpi images.
	 */
	public String densityName;
	public BitmapFont smallBlackFont;
	public BitmapFont goldShadowFont;
	public String buttonSoundPath;
	public ObjectMap<Integer, TextureRegion[]> carFrames;
	public TextureAtlas windAnimationAtlas;
	public BitmapFont greyGradientFont;
	public BitmapFont clockRegion;
	public String buyingPath;
	public BitmapFont progressFont;
	public BitmapFont hugeFont;
	public TextureAtlas hitAtlas;
	public TextureAtlas windTexture;
	public ObjectMap<Integer, TextureRegion[]> rouletteFrames;
	public ObjectMap<Integer, TextureRegion[]> stageFrames;
	public TextureAtlas ufoTexture;
	public Sound plumeSound;
	public TextureRegion[] hitFrames;
	public TextureAtlas enemiesTexture;
	public TextureRegion[] enemyFrames;
	public TextureAtlas carsTexture;
	public TextureAtlas stageTexture;
	public String alarmCarPath;
	public Sound destructionSound;
	public TextureAtlas exitWindowAtlas;
	public ObjectMap<Integer, TextureRegion[]> ballGestureFrames;
	/**
	 * Screen width in pixels, read once in configureAssets. The font scales, the cover area and
	 * the menu sprite sizes are all derived from it and screenHeight.
	 */
	public float screenWidth;
	public TextureAtlas airBalloonsTexture;
	public ObjectMap<Integer, TextureRegion[]> clockFrames;
	public Sprite craneSprite;
	public String brokenGlassAtlasPath;
	public TextureAtlas ringTexture;
	public TextureAtlas ballGesturesTexture;
	public Sprite medalSprite;
	/**
	 * This has the same fully qualified type as gameMusic, not the g2d BitmapFont used
	 * by the region and atlas fields.
	 */
	public com.badlogic.gdx.audio.Music musicTest;
	public ObjectMap<Integer, TextureRegion[]> brokenGlassFrames;
	public TextureAtlas hitTexture;
	public TextureAtlas menuAtlas;
	public ObjectMap<Integer, TextureRegion[]> ringFrames;
	public Sound shootSound;
	public TextureAtlas clockTexture;
	public TextureRegion[] trashFrames;
	public String creditsAtlasPath;
	public String catchingCoinsPath;
	public TextureAtlas brokenGlassTexture;
	public TextureAtlas fireExplosionTexture;
	public TextureAtlas coinExplosionTexture;
	public TextureRegion[] destructionFrames;
	public ObjectMap<Integer, TextureRegion[]> fireExplosionFrames;
	public ObjectMap<Integer, TextureRegion[]> airBalloonFrames;
	public ObjectMap<Integer, TextureRegion[]> fanFrames;
	public ObjectMap<Integer, TextureRegion[]> craneFrames;
	public TextureAtlas fanTexture;
	public ObjectMap<Integer, TextureRegion[]> powerGemFrames;
	public com.badlogic.gdx.audio.Music trafficConeMusic;
	public ObjectMap<Integer, TextureRegion[]> propulsionFrames;
	public TextureAtlas ballsTexture;
	public Sprite ringSpriteA;
	public ObjectMap<Integer, TextureRegion[]> powerPlumeFrames;
	public String exitAtlasPath;
	public OrthographicCamera cloudPixmap;
	public BitmapFont alarmCarRegion;
	public ObjectMap<Integer, TextureRegion[]> powerWeightFrames;
	public Sound headerSound;
	public ObjectMap<Integer, TextureRegion[]> powerDestructionFrames;
	public String loaderAtlasPath;
	public Sound leftSound;
	public Sound boxSound;
	public TextureAtlas scalesTexture;
	public ObjectMap<Integer, TextureRegion[]> powerWindFrames;
	public ObjectMap<Integer, TextureRegion[]> coinExplosionFrames;
	public BitmapFont menuRegion;
	public ObjectMap<Integer, TextureRegion[]> powerMagnetFrames;
	public Sprite ringSpriteB;
	public String menuAtlasPath;
	public TextureAtlas powerPlumeTexture;
	public Rectangle screenPoint;
	public TextureAtlas powerGemTexture;
	public ObjectMap<Integer, TextureRegion[]> trafficSignalFrames;
	/**
	 * Camera sized to the screen in configureAssets. Its position starts at the origin, so the
	 * view spans minus half to plus half of each screen dimension, which is why loadMenuAssets
	 * places sprites at negative half sizes.
	 */
	public OrthographicCamera viewport;
	public TextureAtlas powerDestructionTexture;
	public ObjectMap<Integer, TextureRegion[]> trafficConeFrames;
	public Sprite windSprite;
	public float screenHeight;
	public TextureAtlas powerWindTexture;
	public TextureAtlas powerPropulsionTexture;
	public BitmapFont gameRegion;
	public BitmapFont secondaryRegion;
	public TextureAtlas powerMagnetTexture;
	public Sound cameraSound;
	public TextureAtlas powerDestructionAtlas;
	public TextureAtlas trafficSignalTexture;
	public Sound arrowSound;
	public TextureAtlas tubeTexture;
	public BitmapFont tertiaryRegion;
	public ObjectMap<Integer, TextureRegion[]> tubeFrames;
	public BitmapFont buyingRegion;
	// Root folder of the image assets.
	public String imageDirectory = new String("data/images/");
	/**
	 * The font loaders and configureAssets read the screen size through game.assets rather than
	 * through this object's own fields.
	 */
	public Game game;

	/**
	 * Leaves game null, so configureAssets and the font loaders cannot run on an instance built
	 * this way until game is assigned.
	 */
	public AssetLoader() {}


    /**
     * Created in configureAssets, so every other method here needs that call first. Assets are
     * looked up by the same path strings used to queue them, so a path that differs by one
     * character does not match.
     */
    public AssetManager assetManager2;
    public BitmapFont font;
    public Sound powerWindSound;

    /**
     * A centred rectangle with a 16:9 aspect, made just large enough to cover the whole screen.
     * Its x or y goes negative when it overflows the screen on that axis.
     */
    public Rectangle coverArea;

    public String ballsAtlasPath;

    public String gradientYellowOrangeFontPath;

    /**
     * Only stores the game reference. configureAssets later reads game.assets, so that must be
     * set before it is called.
     */
    public AssetLoader(Game game) {
        this.game = game;
    }

    /**
     * Must run before any other loading method. It creates the manager, chooses the height band
     * and queues two assets, the progress font and the loaderScreen atlas.
     */
    public final void configureAssets() {
        // The height chooses the band below, while the width affects only the font scale and the
        // cover area.
        screenWidth = Gdx.graphics
                .getWidth();
        screenHeight = Gdx.graphics
                .getHeight();
        
        // Each call builds a new manager, so assets queued in an earlier one can no longer be
        // reached through these methods.
        assetManager2 = new AssetManager();
        // The starting value for the xhdpi band, which is the one band that does not assign its
        // own threshold.
        qualityThreshold = 1920;

        // The bands are tested in this order: 501 to 700, 401 to 500, 400 and below, then anything
        // above 700. A 1280x720 screen misses the first three and takes xhdpi, while 800x480 takes
        // mdpi.
        if (screenHeight > 500 && screenHeight <= 700) {
            densityName = "hdpi";
            imageDirectory = "data/images/hdpi";
            // GameConfig fields are static, so these values apply to all code that reads them
            // after this call.
            GameConfig.ballMass = 4.0f;
            GameConfig.launchForce = 0.04f;

            fontLargeWhiteOutline = "data/fonts/Coolsville32WhiteOutlineBlack.fnt";
            // buttonSoundPath holds a font file here. It is the one font queued in configureAssets
            // and the one fetched by loadProgressFont.
            buttonSoundPath = "data/fonts/Coolsville24GradientBlackRed.fnt";

            fontXLargeWhiteOutline = "data/fonts/Coolsville40WhiteOutlineBlack.fnt";
            fontHugeWhiteOutline = "data/fonts/Coolsville80WhiteOutlineBlack.fnt";
            buyingPath = "data/fonts/Coolsville24WhiteOutlineBlack.fnt";

            // In this band brokenGlassAtlasPath and buyingPath name the same file, so clockSprite
            // and mediumFont receive one BitmapFont instance from the manager.
            brokenGlassAtlasPath = "data/fonts/Coolsville24WhiteOutlineBlack.fnt";
            catchingCoinsPath = "data/fonts/CooperBlack28GradientCyanOutline.fnt";
            exitAtlasPath = "data/fonts/Coolsville24GradientGoldOutline.fnt";

            ballsAtlasPath = "data/fonts/Coolsville18WhiteOutlineBlack.fnt";
            fontBigWhiteOutline = "data/fonts/Coolsville34WhiteOutlineBlack.fnt";
            fontSmallBlack = "data/fonts/Coolsville19Black.fnt";

            buttonAtlasPath = "data/fonts/Coolsville17GreyGradient.fnt";
            fontGoldShadow = "data/fonts/CooperBlack32GradientGoldOutlineShadowBlack.fnt";

            alarmCarPath = "data/fonts/CooperBlack28GradientOrange.fnt";

            gradientYellowOrangeFontPath = "data/fonts/CooperBlack20GradientYellowOrange.fnt";
            creditsAtlasPath = "data/fonts/Coolsville20WhiteOutlineBlack.fnt";

            fontBevelBlack = "data/fonts/CooperBlack19BevelBlack.fnt";

            // Fonts in this band are scaled against 1024 pixels of width, so a 960x640 screen gets
            // 960 / 1024 = 0.9375.
            qualityThreshold = 1024;
            GameConfig.spawnRateB = 0.02f;
            GameConfig.propulsionSpeed = 2f;
        } else if (screenHeight > 400 && screenHeight <= 500) {
            densityName = "mdpi";
            // mdpi shares the ldpi image folder, and differs from the ldpi band only in fonts,
            // threshold and tuning values.
            imageDirectory = "data/images/ldpi";
            // An 800x480 screen gets a font scale of exactly 1 here, and Nearest filtering in
            // loadAssets.
            qualityThreshold = 800;
            GameConfig.ballMass = 1.5f;
            GameConfig.launchForce = 0.02f;

            fontLargeWhiteOutline = "data/fonts/Coolsville24WhiteOutlineBlack.fnt";
            buttonSoundPath = "data/fonts/Coolsville20GradientBlackRed.fnt";

            fontXLargeWhiteOutline = "data/fonts/Coolsville34WhiteOutlineBlack.fnt";
            fontHugeWhiteOutline = "data/fonts/Coolsville76WhiteOutlineBlack.fnt";
            buyingPath = "data/fonts/Coolsville18WhiteOutlineBlack.fnt";

            brokenGlassAtlasPath = "data/fonts/Coolsville20WhiteOutlineBlack.fnt";
            catchingCoinsPath = "data/fonts/CooperBlack23GradientCyanOutline.fnt";
            exitAtlasPath = "data/fonts/Coolsville18GradientGoldOutline.fnt";

            ballsAtlasPath = "data/fonts/Coolsville14WhiteOutlineBlack.fnt";
            fontBigWhiteOutline = "data/fonts/Coolsville26WhiteOutlineBlack.fnt";
            fontSmallBlack = "data/fonts/Coolsville16Black.fnt";

            buttonAtlasPath = "data/fonts/Coolsville14GreyGradient.fnt";
            fontGoldShadow = "data/fonts/CooperBlack24GradientGoldOutlineShadowBlack.fnt";

            alarmCarPath = "data/fonts/CooperBlack23GradientOrange.fnt";

            gradientYellowOrangeFontPath = "data/fonts/CooperBlack16GradientYellowOrange.fnt";
            creditsAtlasPath = "data/fonts/CooperBlack16WhiteOutlineBlack.fnt";

            fontBevelBlack = "data/fonts/CooperBlack16BevelBlack.fnt";
            GameConfig.spawnRateB = 0.01f;
            GameConfig.propulsionSpeed = 1.5f;
            // gravity is set only in the mdpi and ldpi bands. The hdpi and xhdpi bands leave
            // GameConfig.gravity at whatever value it already held.
            GameConfig.gravity = -7.31f;

        } else if (screenHeight <= 400) {
            densityName = "ldpi";
            imageDirectory = "data/images/ldpi";
            // With 480 as the threshold, a 480x320 screen gets scale 1 and a 400x240 screen gets
            // 400 / 480, about 0.833.
            qualityThreshold = 480;
            GameConfig.ballMass = 1.0f;
            GameConfig.launchForce = 0.01f;

            fontLargeWhiteOutline = "data/fonts/Coolsville16WhiteOutlineBlack.fnt";
            buttonSoundPath = "data/fonts/Coolsville14GradientBlackRed.fnt";

            fontXLargeWhiteOutline = "data/fonts/Coolsville20WhiteOutlineBlack.fnt";
            fontHugeWhiteOutline = "data/fonts/Coolsville34WhiteOutlineBlack.fnt";
            // In this band buyingPath, brokenGlassAtlasPath and ballsAtlasPath all name the same
            // file, so mediumFont, clockSprite and smallFont share one instance.
            buyingPath = "data/fonts/Coolsville12WhiteOutlineBlack.fnt";

            brokenGlassAtlasPath = "data/fonts/Coolsville12WhiteOutlineBlack.fnt";
            catchingCoinsPath = "data/fonts/CooperBlack14GradientCyanOutline.fnt";
            exitAtlasPath = "data/fonts/Coolsville11GradientGoldOutline.fnt";

            ballsAtlasPath = "data/fonts/Coolsville12WhiteOutlineBlack.fnt";
            // This is the same file as fontLargeWhiteOutline, as it is in the xhdpi band, so font
            // and largeFont refer to one object.
            fontBigWhiteOutline = "data/fonts/Coolsville16WhiteOutlineBlack.fnt";
            fontSmallBlack = "data/fonts/Coolsville11Black.fnt";

            buttonAtlasPath = "data/fonts/Coolsville9GreyGradient.fnt";
            fontGoldShadow = "data/fonts/CooperBlack16GradientGoldOutlineShadowBlack.fnt";

            alarmCarPath = "data/fonts/CooperBlack14GradientOrange.fnt";

            gradientYellowOrangeFontPath = "data/fonts/CooperBlack14GradientYellowOrange.fnt";
            creditsAtlasPath = "data/fonts/CooperBlack12WhiteOutlineBlack.fnt";

            fontBevelBlack = "data/fonts/CooperBlack14BevelBlack.fnt";
            // On the smallest screens this drops to zero, compared with 0.01 to 0.03 in the other
            // bands.
            GameConfig.spawnRateB = 0.00f;
            GameConfig.propulsionSpeed = 1.5f;
            GameConfig.gravity = -4f;

        } else {
            // Screens taller than 700 pixels. They share the hdpi image folder and keep
            // qualityThreshold at 1920, so a 1920-wide screen gets scale 1.
            densityName = "xhdpi";
            imageDirectory = "data/images/hdpi";
            GameConfig.ballMass = 6.0f;
            GameConfig.launchForce = 0.07f;

            fontLargeWhiteOutline = "data/fonts/Coolsville62WhiteOutlineBlack.fnt";
            buttonSoundPath = "data/fonts/Coolsville44GradientBlackRed.fnt";

            fontXLargeWhiteOutline = "data/fonts/Coolsville76WhiteOutlineBlack.fnt";
            fontHugeWhiteOutline = "data/fonts/Coolsville140WhiteOutlineBlack.fnt";
            buyingPath = "data/fonts/Coolsville40WhiteOutlineBlack.fnt";

            brokenGlassAtlasPath = "data/fonts/CooperBlack50WhiteOutlineBlack.fnt";
            catchingCoinsPath = "data/fonts/CooperBlack52GradientCyanOutline.fnt";
            exitAtlasPath = "data/fonts/Coolsville44GradientGoldOutline.fnt";

            ballsAtlasPath = "data/fonts/Coolsville34WhiteOutlineBlack.fnt";
            fontBigWhiteOutline = "data/fonts/Coolsville62WhiteOutlineBlack.fnt";
            fontSmallBlack = "data/fonts/Coolsville34Black.fnt";

            buttonAtlasPath = "data/fonts/Coolsville32GreyGradient.fnt";
            fontGoldShadow = "data/fonts/CooperBlack62GradientGoldOutlineShadowBlack.fnt";

            alarmCarPath = "data/fonts/CooperBlack50GradientOrange.fnt";

            gradientYellowOrangeFontPath = "data/fonts/CooperBlack39GradientYellowOrange.fnt";
            creditsAtlasPath = "data/fonts/CooperBlack50WhiteOutlineBlack.fnt";

            fontBevelBlack = "data/fonts/CooperBlack34BevelBlack.fnt";
            GameConfig.spawnRateB = 0.03f;
            // Evaluates to 3.0, against 2 for hdpi and 1.5 for mdpi and ldpi.
            GameConfig.propulsionSpeed = 0.5f * 6;
        }

        // With viewport size equal to the screen size, one world unit equals one screen pixel.
        viewport = new OrthographicCamera(screenWidth, screenHeight);

        // Smallest 16:9 area that still covers the whole screen
        float scaleWidth = screenHeight * (16f / 9f);
        float scaleHeight = screenHeight;
        // A screen wider than 16:9 keeps its full width and grows the height instead. For
        // 2560x1080 the first guess, 1080 * 16 / 9 = 1920, is too narrow, so the area becomes
        // 2560x1440. For 1024x600 the guess of about 1066.7 already covers the width, and the
        // height stays 600.
        if (scaleWidth < screenWidth) {
            scaleWidth = screenWidth;
            scaleHeight = scaleWidth / (16f / 9f);
        }

        // These static values are set here, so they always reflect the most recent configureAssets
        // call.
        ShapeScaler.scaleX = scaleWidth;
        ShapeScaler.scaleY = scaleHeight;

        // Centring the oversized area gives (0, -180, 2560, 1440) for 2560x1080 and about (-21.3,
        // 0, 1066.7, 600) for 1024x600.
        coverArea = new Rectangle(
                (game.assets.screenWidth - scaleWidth) / 2f,
                (game.assets.screenHeight - scaleHeight) / 2f, scaleWidth,
                scaleHeight);

        // This font always uses Linear filtering, unlike the fonts in loadAssets, whose filter
        // depends on the width.
        BitmapFontParameter parameters = new BitmapFontParameter();
        parameters.minFilter = TextureFilter.Linear;
        parameters.magFilter = TextureFilter.Linear;
        // Only queued here. The manager still has to update or finish loading before
        // loadProgressFont can fetch it.
        assetManager2.load(buttonSoundPath,
                BitmapFont.class, parameters);

        // loadLoaderScreen fetches this atlas with a string built the same way, and the two must
        // stay identical.
        assetManager2.load(imageDirectory + "/load/loaderScreen"
                + ".pack", TextureAtlas.class);
    }

	/**
	 * Passes every font, atlas and audio path to assetManager2, choosing the filter from the
	 * screen width.
	 */
	public final void loadAssets() {
		
		BitmapFontParameter fontParameters = new BitmapFontParameter();
		// Nearest filtering only when the screen width equals the threshold
		if (screenWidth != qualityThreshold) {
			fontParameters.minFilter = TextureFilter.Linear;
			fontParameters.magFilter = TextureFilter.Linear;
		} else {
			fontParameters.minFilter = TextureFilter.Nearest;
			fontParameters.magFilter = TextureFilter.Nearest;
			
		}
				
		// buttonSoundPath is not queued again here, because configureAssets already queued it with
		// Linear filtering.
		assetManager2.load(fontLargeWhiteOutline, BitmapFont.class, fontParameters);
		assetManager2.load(fontXLargeWhiteOutline, BitmapFont.class, fontParameters);
		assetManager2.load(fontHugeWhiteOutline, BitmapFont.class, fontParameters);
		assetManager2.load(buyingPath, BitmapFont.class, fontParameters);
		assetManager2.load(brokenGlassAtlasPath, BitmapFont.class, fontParameters);
		assetManager2.load(catchingCoinsPath, BitmapFont.class, fontParameters);
		assetManager2.load(exitAtlasPath, BitmapFont.class, fontParameters);
		assetManager2.load(ballsAtlasPath, BitmapFont.class, fontParameters);
		
		assetManager2.load(fontBigWhiteOutline, BitmapFont.class, fontParameters);
		assetManager2.load(fontSmallBlack, BitmapFont.class, fontParameters);
		assetManager2.load(buttonAtlasPath, BitmapFont.class, fontParameters);
		assetManager2.load(fontGoldShadow, BitmapFont.class, fontParameters);
		assetManager2.load(alarmCarPath, BitmapFont.class, fontParameters);
		assetManager2.load(gradientYellowOrangeFontPath, BitmapFont.class, fontParameters);
		assetManager2.load(creditsAtlasPath, BitmapFont.class, fontParameters);
		
		assetManager2.load(fontBevelBlack, BitmapFont.class, fontParameters);
		
		
		// Every image path appends to imageDirectory, which configureAssets sets without a
		// trailing slash, giving for example data/images/hdpi/general.pack.
		assetManager2.load(imageDirectory+"/general.pack", TextureAtlas.class);
		assetManager2.load(imageDirectory+"/lateralBalls.pack", TextureAtlas.class);
		assetManager2.load(imageDirectory+"/hit.pack", TextureAtlas.class);
		assetManager2.load(imageDirectory+"/icons.pack", TextureAtlas.class);
		
		
		
		// The menu packs are fetched later by loadMenuAssets and loadButtonPlay.
		assetManager2.load(imageDirectory+"/menu/menu.pack",  TextureAtlas.class);
		assetManager2.load(imageDirectory+"/menu/menuBackground.pack", TextureAtlas.class);
		assetManager2.load(imageDirectory+"/menu/buttonPlay.pack", TextureAtlas.class);
		assetManager2.load(imageDirectory+"/menu/fan.pack", TextureAtlas.class);
		assetManager2.load(imageDirectory+"/menu/menuBall.pack", TextureAtlas.class);
		assetManager2.load(imageDirectory+"/menu/ballGestures.pack", TextureAtlas.class);

		// Fetched by loadMenuAssets to build brokenGlassFrames.
		assetManager2.load(imageDirectory+"/animations/brokenGlass.pack", TextureAtlas.class);


		// Fetched by loadExitWindow and loadCreditsWindow.
		assetManager2.load(imageDirectory+"/windows/windowExit.pack", TextureAtlas.class);
		assetManager2.load(imageDirectory+"/windows/windowCredits.pack", TextureAtlas.class);


		// Fetched by loadLoader, which cuts it into twelve frames.
		assetManager2.load(imageDirectory+"/loader.pack", TextureAtlas.class);
		
		/********* GUIDE ***********/
	    
		if(Game.user.getGuide().equals("N")){
		// loadGuide repeats this test, so the user's guide flag must read the same at both calls
		// for the queued pack and the fetch to line up.
		assetManager2.load(imageDirectory+"/guide/guide.pack",  TextureAtlas.class);
		}
		// Read once per call, so toggling audioEnabled later does not load these files.
		if (GameConfig.audioEnabled) {
			// Fetched by loadButtonSound, loadBuyingSound, loadGameMusic and loadMenuMusic. Each
			// of those throws from AssetManager.get if audio was off when this ran.
			assetManager2.load("data/sounds/button.ogg", Sound.class);
			assetManager2.load("data/sounds/buying.ogg", Sound.class);
			assetManager2.load("data/music/musicGame1.ogg", com.badlogic.gdx.audio.Music.class);
			assetManager2.load("data/music/musicMenu1.ogg",  com.badlogic.gdx.audio.Music.class);
		}
		
	}

	public TextureAtlas textureAtlas;
	public ObjectMap<Integer, TextureRegion[]> trailPropulsionFrames;
	public BitmapFont whiteOutlineFont;
	public BitmapFont cyanOutlineFont;
	public Sound trappedSound;
	public Sound clickSound;
	public Sound recordSound;
	public BitmapFont bevelBlackFont;

	/**
	 * record.ogg is queued only in the level 1 batch with audio on, so this needs that batch
	 * loaded.
	 */
	private void loadRecordSound() {
		// Loads record sound
		this.recordSound = assetManager2.get("data/sounds/record.ogg", Sound.class);

	}
	
	// Queues the atlases and sounds needed by the given level
	public final void loadStageAssets(int level)
	{
		
		// The level checks are separate ifs, but a given value matches at most one of them. Levels
		// 9, 0 and below, and anything above 10 queue nothing.
		if (level==1) {
			
			// Level 1 queues the base gameplay set: backgrounds, grounds, enemies, cars, coins,
			// coin and fire explosions, fire, the paused and lost windows, power destruction,
			// clocks, roulettes and the trapped animation.
			assetManager2.load( imageDirectory+"/backgrounds/backgrounds0.pack", TextureAtlas.class);	
			assetManager2.load(imageDirectory+"/backgrounds/backgrounds1.pack", TextureAtlas.class);	
			assetManager2.load( imageDirectory+"/enemies/Enemy1.pack", TextureAtlas.class);	
			assetManager2.load(imageDirectory+"/grounds/grounds.pack", TextureAtlas.class);	
			assetManager2.load( imageDirectory+"/obstacles/Cars.pack", TextureAtlas.class);	
			assetManager2.load( imageDirectory+"/coins.pack", TextureAtlas.class);	
			assetManager2.load( imageDirectory+"/animations/coinExplotion.pack", TextureAtlas.class);	
			assetManager2.load(imageDirectory+"/windows/windowPaused.pack", TextureAtlas.class);	
			assetManager2.load(imageDirectory+"/windows/windowLost.pack", TextureAtlas.class);	
			assetManager2.load( imageDirectory+"/animations/fireExplotions.pack", TextureAtlas.class);	
			assetManager2.load( imageDirectory+"/animations/fire.pack", TextureAtlas.class);	
			assetManager2.load( imageDirectory+"/powers/powerDestruction.pack", TextureAtlas.class);	
			assetManager2.load( imageDirectory+"/objects/clocks.pack", TextureAtlas.class);	
			assetManager2.load( imageDirectory+"/objects/roulettes.pack", TextureAtlas.class);	
			
			assetManager2.load(imageDirectory+"/animations/animationTrapped.pack", TextureAtlas.class);	
			// Sounds follow the audio flag at queue time. escape.ogg and record.ogg are queued
			// only here.
			if (GameConfig.audioEnabled) {
			
				assetManager2.load( "data/sounds/explosion.ogg", Sound.class);	
				assetManager2.load( "data/sounds/catchingCoins.ogg", Sound.class);	
				assetManager2.load( "data/sounds/powerDestruction.ogg", Sound.class);	
			 	assetManager2.load( "data/sounds/alarmCar.ogg", Sound.class);	
			 	assetManager2.load( "data/sounds/trapped.ogg", Sound.class);
			 	assetManager2.load(  "data/sounds/record.ogg", Sound.class);
				assetManager2.load(  "data/sounds/escape.ogg", Sound.class);
			
			}
			
		}
		// Each later level adds only its own packs and does not queue level 1 files, so any level
		// 1 assets it uses must already be in the manager.
		if (level==2) {
			
			assetManager2.load(  imageDirectory+"/powers/powerMagnet.pack", TextureAtlas.class);	
			assetManager2.load( imageDirectory+"/objects/magnets.pack", TextureAtlas.class);	
			assetManager2.load( imageDirectory+"/obstacles/ufo.pack", TextureAtlas.class);	
			assetManager2.load(imageDirectory+"/obstacles/trafficCones.pack", TextureAtlas.class);	
			if (GameConfig.audioEnabled) {
				 assetManager2.load(  "data/sounds/powerMagnet.ogg", Sound.class);	
			}
			
		}
		if (level==3) {
			
			assetManager2.load(  imageDirectory+"/animations/trailPropulsion.pack", TextureAtlas.class);	
			assetManager2.load(  imageDirectory+"/powers/powerPropulsion.pack", TextureAtlas.class);	
			assetManager2.load( imageDirectory+"/objects/propulsion.pack", TextureAtlas.class);	
			assetManager2.load( imageDirectory+"/obstacles/tire.pack", TextureAtlas.class);	
			if (GameConfig.audioEnabled) {
				 assetManager2.load(  "data/sounds/powerPropulsion.ogg", Sound.class);
				 assetManager2.load(  "data/sounds/propulsion.ogg", Sound.class);
			}
			
		}
		if (level==4) {
			
			assetManager2.load(  imageDirectory+"/powers/powerPlume.pack", TextureAtlas.class);	
			assetManager2.load(  imageDirectory+"/objects/plume.pack", TextureAtlas.class);	
			assetManager2.load(  imageDirectory+"/obstacles/stage.pack", TextureAtlas.class);	
			if (GameConfig.audioEnabled) assetManager2.load( "data/sounds/powerPlume.ogg", Sound.class);		
		}
		if (level==5) {
			assetManager2.load(  imageDirectory+"/powers/powerWeight.pack", TextureAtlas.class);	
			assetManager2.load(  imageDirectory+"/objects/scales.pack", TextureAtlas.class);	
			assetManager2.load(  imageDirectory+"/obstacles/trafficSignals.pack", TextureAtlas.class);	
			assetManager2.load(  imageDirectory+"/powers/powerGem.pack", TextureAtlas.class);	
			if (GameConfig.audioEnabled) assetManager2.load(  "data/sounds/powerWeight.ogg", Sound.class);		
		}
		if (level==6) {
			
			assetManager2.load(  imageDirectory+"/objects/wind.pack", TextureAtlas.class);	
			assetManager2.load(  imageDirectory+"/powers/powerWind.pack", TextureAtlas.class);
			assetManager2.load(  imageDirectory+"/animations/animationWind.pack", TextureAtlas.class);	
			if (GameConfig.audioEnabled) {
				assetManager2.load(  "data/sounds/powerWind.ogg", Sound.class);	
				// wind.ogg is queued as Music rather than Sound, and loadWindSound fetches it as
				// Music, because the manager looks assets up by type as well as by path.
				assetManager2.load(  "data/sounds/wind.ogg", Music.class);
			}
			
		}
		// Levels 7, 8 and 10 each queue one obstacle atlas and no sound.
		if (level==7) assetManager2.load(  imageDirectory+"/obstacles/mist.pack", TextureAtlas.class);
		if (level==8)  assetManager2.load(  imageDirectory+"/obstacles/airBallons.pack", TextureAtlas.class);
		if (level==10) assetManager2.load(  imageDirectory+"/obstacles/cranes.pack", TextureAtlas.class);
		
	}
	
	// Builds the stage-specific regions once the queued assets are loaded
	public final void initStage(int level) 
	{
	// Level 3 builds trailPropulsionFrames inline the same way loadTrailPropulsion does: one set
	// under key 0 with regions counted from "1-1".
	if (level==3) {
			trailPropulsionAtlas= assetManager2.get( imageDirectory+"/animations/trailPropulsion.pack", TextureAtlas.class);		
			// Every level-3 call replaces trailPropulsionFrames with a new map.
			trailPropulsionFrames= new ObjectMap<Integer, TextureRegion[]>();
			for (int i = 0; i <(0)+1; i++) {
		 		// The array is sized by the same count the inner loop uses, so every slot is
		 		// written, with null wherever findRegion finds no region of that name.
		 		TextureRegion[] framesReg = new TextureRegion[(GameConstants.trailPropulsionFrameCounts[0])];
				for(int a = 0; a < GameConstants.trailPropulsionFrameCounts[0]; a++) {
					// Region names are "1-" plus a 1-based index. With trailPropulsionFrameCounts[0] = 3 they are
					// "1-1", "1-2" and "1-3".
					framesReg[a] =trailPropulsionAtlas.findRegion(new StringBuilder().append(1).append("-").append(a+1).toString());
				}
				
			// On the single pass i is 0, so the set is stored under key 0.
			trailPropulsionFrames.put(i, framesReg);	
		}
	
	}
	
	// Level 6 builds windFrames from the animationWind pack that loadStageAssets(6) queues.
	if (level==6)  loadWind();
	// Level 8 reads mist.pack, so that pack must already be loaded in the manager before this
	// call.
	if (level==8)  loadMistAssets();
	

}

	/**
	 * Each of these private sound getters needs its file queued with audio on and fully loaded, or
	 * AssetManager.get throws.
	 */
	private void loadButtonSound() {
		// Loads sound for buttons

		this.clickSound = assetManager2.get("data/sounds/button.ogg", Sound.class);
	}

	/**
	 * escape.ogg comes only from the level 1 batch.
	 */
	private void loadCancelSound() {
		// Loads the escape sound
		this.escapeSound = assetManager2.get("data/sounds/escape.ogg", Sound.class);
	}

	/**
	 * trapped.ogg also comes only from the level 1 batch.
	 */
	private void loadTrappedSound() {
		// Loads sound for trapped animation
	
		this.trappedSound = assetManager2.get("data/sounds/trapped.ogg", Sound.class);

	}

	/**
	 * explosion.ogg comes from the level 1 batch.
	 */
	private void loadExplosionSound() {
		// Loads the explosion sound

		this.explosionSound = assetManager2.get("data/sounds/explosion.ogg", Sound.class);
	}

	/*
	 * Holds the sound, music and graphics assets and fetches them from the asset manager.
	 */
    public com.badlogic.gdx.audio.Music menuTrack;
    public com.badlogic.gdx.audio.Music windMusic;
    public BitmapFont largeFont;
    public BitmapFont xLargeFont;
    public BitmapFont mediumFont;
    public BitmapFont clockSprite;
    public BitmapFont orangeFont;
    public BitmapFont yellowOrangeFont;
    public BitmapFont smallFont;
    public Sound buyingSound;
    public Sound powerDestructionSound;
    public Sound powerMagnetSound;
    public Sound powerWeightSound;
    public Sound powerPlumeSound;
    public Sound powerPropulsionSound;

    /**
     * Fetched as Music to match how loadStageAssets(6) queues wind.ogg.
     */
    private void loadWindSound() {
        windMusic = assetManager2.get("data/sounds/wind.ogg",
            com.badlogic.gdx.audio.Music.class);
    }

    /**
     * buying.ogg is queued once in loadAssets rather than per level.
     */
    private void loadBuyingSound() {
        buyingSound = assetManager2.get("data/sounds/buying.ogg",
            Sound.class);
    }

    /**
     * propulsion.ogg is queued with level 3.
     */
    private void loadPropulsionSound() {
        propulsionSound = assetManager2.get("data/sounds/propulsion.ogg",
            Sound.class);
    }

    /**
     * catchingCoins.ogg comes from the level 1 batch.
     */
    private void loadCatchingCoinsSound() {
        catchingCoinsSound = assetManager2.get("data/sounds/catchingCoins.ogg",
            Sound.class);
    }

    /**
     * powerDestruction.ogg also comes from the level 1 batch.
     */
    private void loadPowerDestructionSound() {
        powerDestructionSound = assetManager2.get("data/sounds/powerDestruction.ogg",
            Sound.class);
    }

    /**
     * powerMagnet.ogg is queued with level 2.
     */
    private void loadPowerMagnetSound() {
        powerMagnetSound = assetManager2.get("data/sounds/powerMagnet.ogg",
            Sound.class);
    }

    /**
     * powerWeight.ogg is queued with level 5.
     */
    private void loadPowerWeightSound() {
        powerWeightSound = assetManager2.get("data/sounds/powerWeight.ogg",
            Sound.class);
    }

    /**
     * powerWind.ogg is queued with level 6.
     */
    private void loadPowerWindSound() {
        powerWindSound = assetManager2.get("data/sounds/powerWind.ogg",
            Sound.class);
    }

    /**
     * powerPlume.ogg is queued with level 4.
     */
    private void loadPowerPlumeSound() {
        powerPlumeSound = assetManager2.get("data/sounds/powerPlume.ogg",
            Sound.class);
    }

    /**
     * powerPropulsion.ogg is queued with level 3.
     */
    private void loadPowerPropulsionSound() {
        powerPropulsionSound = assetManager2.get("data/sounds/powerPropulsion.ogg",
            Sound.class);
    }

    /**
     * alarmCar.ogg comes from the level 1 batch.
     */
    private void loadAlarmCarSound() {
        alarmCarSound = assetManager2.get("data/sounds/alarmCar.ogg",
            Sound.class);
    }

    /**
     * musicGame1.ogg is queued by loadAssets when audio is on.
     */
    private void loadGameMusic() {
        gameMusic = assetManager2.get("data/music/musicGame1.ogg",
            com.badlogic.gdx.audio.Music.class);
    }

    /**
     * The result goes into menuTrack, and menuMusic is a separate field that this method does not
     * write.
     */
    private void loadMenuMusic() {
        menuTrack = assetManager2.get("data/music/musicMenu1.ogg",
            com.badlogic.gdx.audio.Music.class);
    }

    /**
     * Fetches the one font queued by configureAssets, so it can run once that first batch has
     * loaded, before loadAssets queues anything. On 1280x720 the threshold stays 1920, giving a
     * scale of about 0.667.
     */
    public final void loadProgressFont() {
        progressFont = assetManager2.get(buttonSoundPath,
            BitmapFont.class);
        // setScale changes the font's shared BitmapFontData, so every holder of this same instance
        // sees the new scale.
        progressFont.getData().setScale(game.assets
                .screenWidth / qualityThreshold);
    }

    /**
     * Needs every font path queued by loadAssets to be loaded. Fields whose paths coincide in the
     * current band receive the same object, so the later setScale call on it repeats the same
     * value.
     */
    public final void loadFonts() {
        largeFont = assetManager2.get(fontLargeWhiteOutline,
            BitmapFont.class);
        // Every asset here receives the same screenWidth / qualityThreshold value as in
        // loadProgressFont, so all of them stay consistent with one another.
        largeFont.getData().setScale(game.assets
                .screenWidth / qualityThreshold);
        xLargeFont = assetManager2.get(fontXLargeWhiteOutline,
            BitmapFont.class);
        xLargeFont.getData().setScale(game.assets
                .screenWidth / qualityThreshold);
        hugeFont = assetManager2.get(fontHugeWhiteOutline,
            BitmapFont.class);
        hugeFont.getData().setScale(game.assets
                .screenWidth / qualityThreshold);
        mediumFont = assetManager2.get(buyingPath,
            BitmapFont.class);
        mediumFont.getData().setScale(game.assets
                .screenWidth / qualityThreshold);
        clockSprite = assetManager2.get(brokenGlassAtlasPath,
            BitmapFont.class);
        clockSprite.getData().setScale(game.assets
                .screenWidth / qualityThreshold);
        goldOutlineFont = assetManager2.get(exitAtlasPath,
            BitmapFont.class);
        goldOutlineFont.getData().setScale(game.assets
                .screenWidth / qualityThreshold);
        cyanOutlineFont = assetManager2.get(catchingCoinsPath,
            BitmapFont.class);
        cyanOutlineFont.getData().setScale(game.assets
                .screenWidth / qualityThreshold);
        // font holds fontBigWhiteOutline. In the ldpi and xhdpi bands that is largeFont's file, so
        // both fields point to one object.
        font = assetManager2.get(fontBigWhiteOutline,
            BitmapFont.class);
        font.getData().setScale(game.assets
                .screenWidth / qualityThreshold);
        smallBlackFont = assetManager2.get(fontSmallBlack,
            BitmapFont.class);
        smallBlackFont.getData().setScale(game.assets
                .screenWidth / qualityThreshold);
        greyGradientFont = assetManager2.get(buttonAtlasPath,
            BitmapFont.class);
        greyGradientFont.getData().setScale(game.assets
                .screenWidth / qualityThreshold);
        goldShadowFont = assetManager2.get(fontGoldShadow,
            BitmapFont.class);
        goldShadowFont.getData().setScale(game.assets
                .screenWidth / qualityThreshold);
        orangeFont = assetManager2.get(alarmCarPath,
            BitmapFont.class);
        orangeFont.getData().setScale(game.assets
                .screenWidth / qualityThreshold);
        yellowOrangeFont = assetManager2.get(gradientYellowOrangeFontPath,
            BitmapFont.class);
        yellowOrangeFont.getData().setScale(game.assets
                .screenWidth / qualityThreshold);
        whiteOutlineFont = assetManager2.get(creditsAtlasPath,
            BitmapFont.class);
        whiteOutlineFont.getData().setScale(game.assets
                .screenWidth / qualityThreshold);
        bevelBlackFont = assetManager2.get(fontBevelBlack,
            BitmapFont.class);
        bevelBlackFont.getData().setScale(game.assets
                .screenWidth / qualityThreshold);
        // In ldpi, smallFont, mediumFont and clockSprite all hold the same instance, because their
        // three paths name one file.
        smallFont = assetManager2.get(ballsAtlasPath,
            BitmapFont.class);
        smallFont.getData().setScale(game.assets
                .screenWidth / qualityThreshold);
    }

  
  public TextureAtlas iconsAtlas;
  public TextureAtlas fireExplosionAtlas;
  public TextureAtlas fireAtlas;
  public TextureAtlas ballGesturesAtlas;
  

  
  public TextureAtlas coinsAtlas;
  public TextureAtlas coinExplosionAtlas;
  public TextureAtlas groundsAtlas;
  public TextureAtlas backgroundsAtlas0,backgroundsAtlas1;
  public TextureAtlas groundTexture;

  public TextureAtlas enemiesAtlas;
  
  public Sprite ringsB;
  public Sprite ringsA;
  public String pathSuffix;
  public String assetVariant;

  /**
   * lateralBalls.pack is queued by loadAssets, so this works without any level batch.
   */
  private void loadLateralBalls() {
    lateralBallsAtlas = assetManager2.get(imageDirectory + "/lateralBalls.pack", TextureAtlas.class);
  }
  
  
  /**
   * The backgrounds, grounds and enemies packs come from the level 1 batch.
   */
  private void loadBackgrounds0() {
    backgroundsAtlas0 = assetManager2.get(imageDirectory + "/backgrounds/backgrounds0.pack", TextureAtlas.class);
  }
  
  private void loadGrounds() {
    groundsAtlas = assetManager2.get(imageDirectory + "/grounds/grounds.pack", TextureAtlas.class);
  }
  
  private void loadBackgrounds1() {
    backgroundsAtlas1 = assetManager2.get(imageDirectory + "/backgrounds/backgrounds1.pack", TextureAtlas.class);
  }
 

  /**
   * Enemy regions are counted from zero, unlike most packs here: enemyFrames[0] is "enemy0" and
   * enemyFrames[52] is "enemy52".
   */
  private void loadEnemies() {
    enemiesAtlas = assetManager2.get(imageDirectory + "/enemies/Enemy1.pack", TextureAtlas.class);
    // The count of 53 is written here rather than read from a constants table, so the array size
    // and the loop bound must change together.
    enemyFrames = new TextureRegion[53];
    for (int i = 0; i < 53; i++) {
      enemyFrames[i] = enemiesAtlas.findRegion("enemy" + i);
    }
  }
  
  private void loadTrapped() {
    // Despite its name, trappedAtlas holds the trapped animation atlas here. The frames are
    // "trapped0" to "trapped19".
    trappedAtlas = assetManager2.get(imageDirectory + "/animations/animationTrapped.pack", TextureAtlas.class);
    trappedFrames = new TextureRegion[20];
    for (int i = 0; i < 20; i++) {
    	trappedFrames[i] = trappedAtlas.findRegion("trapped" + i);
    }
  }
  

  
  public final void loadHitAndRings() {
     // Despite its name, hitAtlas holds the hit atlas. Hit frames are one-based, so
     // hitFrames[0] is region "1" and hitFrames[9] is region "10".
     hitAtlas = assetManager2.get(imageDirectory + "/hit.pack", TextureAtlas.class);
     hitFrames = new TextureRegion[10];
     for (int i=0; i<10; i++) {
        hitFrames[i] = hitAtlas.findRegion("" + (i+1));
     }
     // new Sprite needs an existing region, so "rings1" and "rings2" must be present in the hit
     // pack for these lines to succeed.
     ringsA = new Sprite(hitAtlas.findRegion("rings1"));
     ringsB = new Sprite(hitAtlas.findRegion("rings2"));
  }
  
 /**
  * icons.pack is queued by loadAssets. Only the atlas is kept, and callers look up its regions
  * themselves.
  */
 public final void loadIcons() {
     iconsAtlas   = assetManager2.get(imageDirectory + "/icons.pack" , TextureAtlas.class);
  }
 private void loadCoins() {
  
   // coins.pack comes from the level 1 batch.
   coinsAtlas   = assetManager2.get(imageDirectory + "/coins.pack" , TextureAtlas.class);  
   coinFrames  = new ObjectMap<Integer, TextureRegion[]>();
   
   // region names follow "<set>-<frame>", both counted from 1
   for (int j = 0; j <= 0; j++) {
     // The loop runs only for j = 0, so coinFrames gets just key 0. Its length comes from
     // coinFrameCounts[0], and it holds "1-1" up to "1-n". For example, a coinFrameCounts[0] of 8 gives
     // "1-1" to "1-8".
     TextureRegion[] aux2 = new TextureRegion[PowerConstants.coinFrameCounts[0]];
     for (int i = 0; i < PowerConstants.coinFrameCounts[0] ; i++) {           
       aux2[i] = coinsAtlas.findRegion(""+((j+1))+"-"+(i + 1));
     }
     coinFrames.put(j, aux2);
   }
  }
 
 /**
  * Regions "1" to "12" go to loaderFrames[0] to loaderFrames[11]. The count of twelve is written
  * here, not taken from a table.
  */
 public final void loadLoader() {
   loaderAtlas   = assetManager2.get(imageDirectory + "/loader.pack" , TextureAtlas.class);  
   loaderFrames = new TextureRegion[12];
 
   for (int i=0; i<12; i++) {
       loaderFrames[i] = loaderAtlas.findRegion("" + (i+1));
     
   }
  }

 public final void loadCoinExplosion() {
  
   // This path string must match the one queued in the level 1 batch exactly.
   coinExplosionAtlas   = assetManager2.get(imageDirectory + "/animations/coinExplotion.pack" , TextureAtlas.class);  
   coinExplosionFrames  = new ObjectMap<Integer, TextureRegion[]>();
   
   // This builds two sets. Key 0 holds "1-…" and key 1 holds "2-…", so coinExplosionFrameCounts needs at least
   // two entries, each giving that set's frame count.
   for (int j = 0; j < 2; j++) {
     // For example, coinExplosionFrameCounts of {6, 4} gives key 0 regions "1-1" to "1-6" and key
     // 1 regions "2-1" to "2-4".
     TextureRegion[] aux2 = new TextureRegion[GameConstants.coinExplosionFrameCounts[j]];
     for (int i = 0; i < GameConstants.coinExplosionFrameCounts[j] ; i++) {           
       aux2[i] = coinExplosionAtlas.findRegion(""+((j+1))+"-"+(i + 1));
     }
     coinExplosionFrames.put(j, aux2);
   }
  }
 
 public final void loadFireExplosions() {
  
   fireExplosionAtlas   = assetManager2.get(imageDirectory + "/animations/fireExplotions.pack" , TextureAtlas.class);  
   fireExplosionFrames  = new ObjectMap<Integer, TextureRegion[]>();
   
   // Only key 0 is stored, sized by fireExplosionFrameCounts[0].
   for (int j = 0; j <= 0; j++) {
     // The regions are "1-1" to "1-n" with n = fireExplosionFrameCounts[0]. A count of zero leaves
     // an empty array under key 0.
     TextureRegion[] aux2 = new TextureRegion[GameConstants.fireExplosionFrameCounts[j]];
     for (int i = 0; i < GameConstants.fireExplosionFrameCounts[j] ; i++) {           
       aux2[i] = fireExplosionAtlas.findRegion(""+((j+1))+"-"+(i + 1));
     }
     fireExplosionFrames.put(j, aux2);
   }
  }
 
 /**
  * fire.pack comes from the level 1 batch, and its single set is stored under key 0.
  */
 private void loadFire() {
  
   fireAtlas   = assetManager2.get(imageDirectory + "/animations/fire.pack" , TextureAtlas.class);  
   fireFrames  = new ObjectMap<Integer, TextureRegion[]>();
   // Only key 0 is stored, sized by fireFrameCounts[0].
   for (int j = 0; j <= 0; j++) {
     TextureRegion[] aux2 = new TextureRegion[GameConstants.fireFrameCounts[j]];
     for (int i = 0; i < GameConstants.fireFrameCounts[j] ; i++) {           
       aux2[i] = fireAtlas.findRegion(""+((j+1))+"-"+(i + 1));
     }
     fireFrames.put(j, aux2);
   }
  }
 
 private void loadWind() {
  
   // Despite its name, windAnimationAtlas holds the wind atlas. As with the coin explosion, two sets are
   // read, so windFrameCounts needs at least two entries.
   windAnimationAtlas   = assetManager2.get(imageDirectory + "/animations/animationWind.pack" , TextureAtlas.class);  
   windFrames  = new ObjectMap<Integer, TextureRegion[]>();
   
   for (int j = 0; j < 2; j++) {
     // For example, windFrameCounts of {5, 3} gives key 0 regions "1-1" to "1-5" and key 1 regions
     // "2-1" to "2-3". This table belongs to com.game.GameConstants, separate from the
     // EffectConstants.windFrameCounts that loadWind2 uses.
     TextureRegion[] aux2 = new TextureRegion[GameConstants.windFrameCounts[j]];
     for (int i = 0; i < GameConstants.windFrameCounts[j]; i++) {           
      
       aux2[i] = windAnimationAtlas.findRegion(""+((j+1))+"-"+(i + 1));
     }
     windFrames.put(j, aux2);
   }
  }
 
 /**
  * Builds the same map as the level 3 block in initStage and replaces whatever
  * trailPropulsionFrames held before.
  */
 private void loadTrailPropulsion() {
  
   // Despite its name, trailPropulsionAtlas holds the trail propulsion atlas. Its single set goes into
   // trailPropulsionFrames under key 0.
   trailPropulsionAtlas   = assetManager2.get(imageDirectory + "/animations/trailPropulsion.pack" , TextureAtlas.class);  
   trailPropulsionFrames  = new ObjectMap<Integer, TextureRegion[]>();
   for (int j = 0; j <= 0; j++) {
     TextureRegion[] aux2 = new TextureRegion[GameConstants.trailPropulsionFrameCounts[j]];
     for (int i = 0; i <GameConstants.trailPropulsionFrameCounts[j]; i++) {           
       aux2[i] = trailPropulsionAtlas.findRegion(""+((j+1))+"-"+(i + 1));
     }
     trailPropulsionFrames.put(j, aux2);
   }
  }

	public ObjectMap<Integer, TextureRegion[]> powerPropulsionFrames;
	public TextureAtlas powerWeightAtlas;
	public TextureAtlas clockAtlas;
	public TextureAtlas powerMagnetAtlas;
	public TextureAtlas powerPlumeAtlas;
	public TextureAtlas powerPropulsionAtlas;
	public TextureAtlas powerGemAtlas;
	public Sound bonusSound;

	private void loadPowerWeights() {
		// AssetManager.get throws if this pack has not finished loading. The atlas is kept in
		// powerWeightAtlas, not in a field named after the pack.
		powerWeightAtlas = this.assetManager2.get(
				this.imageDirectory + "/powers/powerWeight.pack", TextureAtlas.class);
		this.powerWeightFrames = new ObjectMap<Integer, TextureRegion[]>();
		for (int color = 0; color <= 0; color++) {
			TextureRegion[] frames = new TextureRegion[PowerConstants.powerWeightFrameCounts[color]];
			// Array length and loop bound both come from powerWeightFrameCounts[0]. With 4 steps the regions
			// read are "1-1" through "1-4". A count of zero stores an empty array under key 0.
			for (int count = 0; count < PowerConstants.powerWeightFrameCounts[color]; count++)
				frames[count] = this.powerWeightAtlas
						.findRegion(String.valueOf(color + 1) + "-" + String.valueOf(count + 1));
			this.powerWeightFrames.put(color, frames);
		}
	}

	/**
	 * Same shape as the other power loaders: one set under key 0, regions "1-1" to "1-n" with n
	 * from powerPlumeFrameCounts[0]. The pack is queued with level 4.
	 */
	private void loadPowerPlumes() {
		this.powerPlumeAtlas = this.assetManager2.get(
				this.imageDirectory + "/powers/powerPlume.pack", TextureAtlas.class);
		this.powerPlumeFrames = new ObjectMap<Integer, TextureRegion[]>();
		for (int color = 0; color <= 0; color++) {
			TextureRegion[] frames = new TextureRegion[PowerConstants.powerPlumeFrameCounts[color]];
			for (int count = 0; count < PowerConstants.powerPlumeFrameCounts[color]; count++)
				frames[count] = this.powerPlumeAtlas
						.findRegion(String.valueOf(color + 1) + "-" + String.valueOf(count + 1));
			this.powerPlumeFrames.put(color, frames);
		}
	}

	private void loadPowerDestructions() {
		// The destruction pack is kept in powerDestructionAtlas. Code that reads powerDestructionAtlas gets this atlas
		// once this method has run.
		this.powerDestructionAtlas = this.assetManager2.get(
				this.imageDirectory + "/powers/powerDestruction.pack", TextureAtlas.class);
		this.powerDestructionFrames = new ObjectMap<Integer, TextureRegion[]>();
		for (int color = 0; color <= 0; color++) {
			TextureRegion[] frames = new TextureRegion[PowerConstants.powerDestructionFrameCounts[color]];
			for (int count = 0; count < PowerConstants.powerDestructionFrameCounts[color]; count++)
				frames[count] = this.powerDestructionAtlas
						.findRegion(String.valueOf(color + 1) + "-" + String.valueOf(count + 1));
			this.powerDestructionFrames.put(color, frames);
		}
	}

	/**
	 * powerMagnet.pack comes from the level 2 batch.
	 */
	private void loadPowerMagnets() {
		this.powerMagnetAtlas = this.assetManager2.get(
				this.imageDirectory + "/powers/powerMagnet.pack", TextureAtlas.class);
		this.powerMagnetFrames = new ObjectMap<Integer, TextureRegion[]>();
		for (int color = 0; color <= 0; color++) {
			TextureRegion[] frames = new TextureRegion[PowerConstants.powerMagnetFrameCounts[color]];
			for (int count = 0; count < PowerConstants.powerMagnetFrameCounts[color]; count++)
				frames[count] = this.powerMagnetAtlas
						.findRegion(String.valueOf(color + 1) + "-" + String.valueOf(count + 1));
			this.powerMagnetFrames.put(color, frames);
		}
	}

	/**
	 * powerPropulsion.pack comes from the level 3 batch.
	 */
	private void loadPowerPropulsions() {
		this.powerPropulsionAtlas = this.assetManager2.get(
				this.imageDirectory + "/powers/powerPropulsion.pack", TextureAtlas.class);
		this.powerPropulsionFrames = new ObjectMap<Integer, TextureRegion[]>();
		for (int color = 0; color <= 0; color++) {
			TextureRegion[] frames = new TextureRegion[PowerConstants.powerPropulsionFrameCounts[color]];
			for (int count = 0; count < PowerConstants.powerPropulsionFrameCounts[color]; count++)
				frames[count] = this.powerPropulsionAtlas
						.findRegion(String.valueOf(color + 1) + "-" + String.valueOf(count + 1));
			this.powerPropulsionFrames.put(color, frames);
		}
	}

	private void loadPowerWinds() {
		// The wind pack is kept in powerWindAtlas, which the wind frames are read from.
		this.powerWindAtlas = this.assetManager2.get(
				this.imageDirectory + "/powers/powerWind.pack", TextureAtlas.class);
		// powerWind.pack is queued with level 6, so this needs that batch loaded.
		this.powerWindFrames = new ObjectMap<Integer, TextureRegion[]>();
		for (int color = 0; color <= 0; color++) {
			TextureRegion[] frames = new TextureRegion[PowerConstants.powerWindFrameCounts[color]];
			for (int count = 0; count < PowerConstants.powerWindFrameCounts[color]; count++)
				frames[count] = this.powerWindAtlas
						.findRegion(String.valueOf(color + 1) + "-" + String.valueOf(count + 1));
			this.powerWindFrames.put(color, frames);
		}
	}

	/**
	 * powerGem.pack is queued with level 5, alongside powerWeight.
	 */
	private void loadPowerGems() {
		this.powerGemAtlas = this.assetManager2.get(
				this.imageDirectory + "/powers/powerGem.pack", TextureAtlas.class);
		this.powerGemFrames = new ObjectMap<Integer, TextureRegion[]>();
		for (int color = 0; color <= 0; color++) {
			TextureRegion[] frames = new TextureRegion[PowerConstants.powerGemFrameCounts[color]];
			for (int count = 0; count < PowerConstants.powerGemFrameCounts[color]; count++)
				frames[count] = this.powerGemAtlas
						.findRegion(String.valueOf(color + 1) + "-" + String.valueOf(count + 1));
			this.powerGemFrames.put(color, frames);
		}
	}

	private void loadRoulettes() {
		// The roulette pack is kept in roulettesAtlas. Its frame count comes from EffectConstants,
		// not PowerConstants.
		this.roulettesAtlas = this.assetManager2.get(
				this.imageDirectory + "/objects/roulettes.pack", TextureAtlas.class);
		this.rouletteFrames = new ObjectMap<Integer, TextureRegion[]>();
		for (int color = 0; color <= 0; color++) {
			// For example, rouletteFrameCounts[0] = 6 gives regions "1-1" to "1-6". roulettes.pack
			// comes from the level 1 batch.
			TextureRegion[] frames = new TextureRegion[EffectConstants.rouletteFrameCounts[color]];
			for (int count = 0; count < EffectConstants.rouletteFrameCounts[color]; count++)
				frames[count] = this.roulettesAtlas
						.findRegion(String.valueOf(color + 1) + "-" + String.valueOf(count + 1));
			this.rouletteFrames.put(color, frames);
		}
	}

	/** Loads clock sprites to memory. */
	public final void loadClocks() {
		// clocks.pack is queued with level 1. Regions "1-1" to "1-n", with n =
		// clockFrameCounts[0], are stored under key 0.
		this.clockAtlas = this.assetManager2.get(
				this.imageDirectory + "/objects/clocks.pack", TextureAtlas.class);
		this.clockFrames = new ObjectMap<Integer, TextureRegion[]>();
		for (int color = 0; color <= 0; color++) {
			TextureRegion[] frames = new TextureRegion[EffectConstants.clockFrameCounts[color]];
			for (int count = 0; count < EffectConstants.clockFrameCounts[color]; count++)
				frames[count] = this.clockAtlas
						.findRegion(String.valueOf(color + 1) + "-" + String.valueOf(count + 1));
			this.clockFrames.put(color, frames);
		}
	}
	public com.badlogic.gdx.audio.Music	menuMusic;
	public com.badlogic.gdx.audio.Music	ambientMusic;
	
	public TextureAtlas 			tireAtlas;
	public TextureAtlas 			magnetsAtlas;
	public TextureAtlas 			cranesAtlas;
	public TextureAtlas 			scalesAtlas;
	public TextureAtlas 			carsAtlas;
	public TextureAtlas				trafficSignalAtlas;
	public TextureAtlas				trafficConesAtlas;
	public TextureAtlas				windAtlas;
	public TextureAtlas				propulsionAtlas;
	public TextureAtlas				plumeAtlas;

	/**
	 * Filled by the object and obstacle loaders below. These are separate fields from
	 * magnetFrames, tireFrames and the other *Frames maps declared earlier.
	 */
	public ObjectMap<Integer, TextureRegion[]> magnetRegions; 
	public ObjectMap<Integer, TextureRegion[]> tireRegions; 
	public ObjectMap<Integer, TextureRegion[]> craneRegions; 
	public ObjectMap<Integer, TextureRegion[]> scaleRegions; 
	public ObjectMap<Integer, TextureRegion[]> carRegions; 
	public ObjectMap<Integer, TextureRegion[]> trafficSignalRegions;
	public ObjectMap<Integer, TextureRegion[]> trafficConeRegions;
	public ObjectMap<Integer, TextureRegion[]> windRegions;
	public ObjectMap<Integer, TextureRegion[]> propulsionRegions;
	public ObjectMap<Integer, TextureRegion[]> plumeRegions;
	
	// Atlas regions are named "<type>-<frame>", both counted from 1.
	private void loadMagnets() {
		// magnets.pack comes from the level 2 batch.
		magnetsAtlas = assetManager2.get(imageDirectory + "/objects/magnets.pack", TextureAtlas.class);
		magnetRegions = new ObjectMap<Integer, TextureRegion[]>();
		// This loop runs once, so only type 1 is read, and it is stored under key 0. A second type
		// would need a wider bound and a matching entry in magnetFrameCounts.
		for (int i = 0; i <= 0; i++) {
			TextureRegion[] frames = new TextureRegion[EffectConstants.magnetFrameCounts[0]];
			for (int k = 0 ; k <EffectConstants.magnetFrameCounts[0]; k++) {
				frames[k] = magnetsAtlas.findRegion( 1+"-"+(k+1) );
				}
			magnetRegions.put(Integer.valueOf(0), frames);
		}
	}

	/**
	 * Reads objects/wind.pack from the level 6 batch into windRegions, sized by
	 * EffectConstants.windFrameCounts[0]. This is separate from the animation wind that loadWind
	 * reads into windFrames.
	 */
	private void loadWind2() {
		windAtlas = assetManager2.get(imageDirectory + "/objects/wind.pack", TextureAtlas.class);
		windRegions = new ObjectMap<Integer, TextureRegion[]>();

		for (int i = 0; i <= 0; i++) {
			TextureRegion[] frames = new TextureRegion[EffectConstants.windFrameCounts[0]];
			for (int k = 0 ; k < EffectConstants.windFrameCounts[0]; k++) {
				frames[k] = windAtlas.findRegion(  1+"-"+(k+1) );
				}
			windRegions.put(Integer.valueOf(0), frames);
		}
	}

	/**
	 * plume.pack comes from the level 4 batch.
	 */
	private void loadPlume() {
		plumeAtlas = assetManager2.get(imageDirectory + "/objects/plume.pack", TextureAtlas.class);

		plumeRegions = new ObjectMap<Integer, TextureRegion[]>();

		for (int i = 0; i <= 0; i++) {
			// Only plumeFrameCounts[0] is read, as each effect loader reads just the first entry of its
			// sequence.
			TextureRegion[] frames = new TextureRegion[EffectConstants.plumeFrameCounts[0]];
			for (int k = 0 ; k < EffectConstants.plumeFrameCounts[0]; k++) {
				frames[k] = plumeAtlas.findRegion(  1+"-"+(k+1) );
				}
			plumeRegions.put(Integer.valueOf(0), frames);
		}
	}

	/**
	 * scales.pack comes from the level 5 batch, and its single set is stored under key 0.
	 */
	private void loadScales() {
		scalesAtlas = assetManager2.get(imageDirectory + "/objects/scales.pack", TextureAtlas.class);
		scaleRegions = new ObjectMap<Integer, TextureRegion[]>();

		for (int i = 0; i <= 0; i++) {
			TextureRegion[] frames = new TextureRegion[EffectConstants.scaleFrameCounts[0]];
			for (int k = 0 ; k < EffectConstants.scaleFrameCounts[0]; k++) {
				frames[k] = scalesAtlas.findRegion( 1 +"-"+(k+1));
				}
			scaleRegions.put(Integer.valueOf(0), frames);
		}
	}

	/**
	 * propulsion.pack comes from the level 3 batch.
	 */
	private void loadPropulsion() {
		propulsionAtlas = assetManager2.get(imageDirectory + "/objects/propulsion.pack", TextureAtlas.class);
		propulsionRegions = new ObjectMap<Integer, TextureRegion[]>();

		for (int i = 0; i <= 0; i++) {
			TextureRegion[] frames = new TextureRegion[EffectConstants.propulsionFrameCounts[0]];
			for (int k = 0 ; k < EffectConstants.propulsionFrameCounts[0]; k++) {
				frames[k] = propulsionAtlas.findRegion( 1+"-"+(k+1) );
				}
			propulsionRegions.put(Integer.valueOf(0), frames);
		}
	}

	private void loadTrafficCones() {
		trafficConesAtlas = assetManager2.get(imageDirectory + "/obstacles/trafficCones.pack", TextureAtlas.class);
		trafficConeRegions = new ObjectMap<Integer, TextureRegion[]>();
		
		// This bound must not exceed the length of coneMaxFrameIndex, or the lookup throws
		// ArrayIndexOutOfBoundsException.
		for (int i = 0; i < 2; i++) {
			// Obstacle tables hold the last frame index rather than a count, hence the + 1:
			// coneMaxFrameIndex[1] = 4 gives regions "2-1" to "2-5" under key 1. These tables
			// belong to com.game.obstacles.GameConstants, a different class from the imported
			// com.game.GameConstants.
			TextureRegion[] frames = new TextureRegion[com.game.obstacles.GameConstants.coneMaxFrameIndex[i] + 1 ];
			for (int k = 0 ; k < com.game.obstacles.GameConstants.coneMaxFrameIndex[i] + 1; k++) {
				frames[k] = trafficConesAtlas.findRegion( (i+1)+"-"+(k+1) );
				}
			trafficConeRegions.put(i, frames);
		}
	}

	private void loadTrafficSignals() {
		trafficSignalAtlas = assetManager2.get(imageDirectory + "/obstacles/trafficSignals.pack", TextureAtlas.class);
		trafficSignalRegions = new ObjectMap<Integer, TextureRegion[]>();

		// There are eight signal types: keys 0 to 7, read from names "1-" to "8-".
		// signalMaxFrameIndex needs at least eight entries.
		for (int i = 0; i < 8; i++) {
			// For example, signalMaxFrameIndex[7] = 2 stores "8-1", "8-2" and "8-3" under key 7.
			TextureRegion[] frames = new TextureRegion[com.game.obstacles.GameConstants.signalMaxFrameIndex[i] + 1 ];
			for (int k = 0 ; k < com.game.obstacles.GameConstants.signalMaxFrameIndex[i] + 1; k++) {
				frames[k] = trafficSignalAtlas.findRegion( (i+1)+"-"+(k+1) );
				}
			trafficSignalRegions.put(i, frames);
		}
	}

	private void loadCars() {
		// Cars.pack comes from the level 1 batch.
		carsAtlas = assetManager2.get(imageDirectory + "/obstacles/Cars.pack", TextureAtlas.class);
		carRegions = new ObjectMap<Integer, TextureRegion[]>();

		// There are three car types, so carVariantMax needs at least three entries.
		for (int i = 0; i < 3; i++) {
			// carVariantMax is read as a last index like the other obstacle tables, so
			// carVariantMax[2] = 0 still gives one region, "3-1".
			TextureRegion[] frames = new TextureRegion[com.game.obstacles.GameConstants.carVariantMax[i] + 1];
			for (int k = 0 ; k < com.game.obstacles.GameConstants.carVariantMax[i] + 1; k++) {
				frames[k] = carsAtlas.findRegion( (i+1)+"-"+(k+1)  );
				}
			carRegions.put(i, frames);
		}
	}

	/**
	 * cranes.pack comes from the level 10 batch.
	 */
	private void loadCranes() {
		cranesAtlas = assetManager2.get(imageDirectory + "/obstacles/cranes.pack", TextureAtlas.class);
		craneRegions = new ObjectMap<Integer, TextureRegion[]>();

		// There are four crane types, so craneMaxFrameIndex needs at least four entries.
		for (int i = 0; i < 4; i++) {
			TextureRegion[] frames = new TextureRegion[com.game.obstacles.GameConstants.craneMaxFrameIndex[i] + 1];
			for (int k = 0 ; k < com.game.obstacles.GameConstants.craneMaxFrameIndex[i] + 1; k++) {
				frames[k] = cranesAtlas.findRegion( (i+1)+"-"+(k+1)  );
				}
			craneRegions.put(i, frames);
		}
	}

	/**
	 * tire.pack comes from the level 3 batch.
	 */
	private void loadTires() {
		tireAtlas = assetManager2.get(imageDirectory + "/obstacles/tire.pack", TextureAtlas.class);
		tireRegions = new ObjectMap<Integer, TextureRegion[]>();

		for (int i = 0; i <= 0; i++) {
			// Only tireMaxFrameIndex[0] is read, with the same extra slot as the other obstacles. A count
			// of -1 leaves an empty array, and anything lower throws NegativeArraySizeException.
			TextureRegion[] frames = new TextureRegion[com.game.obstacles.GameConstants.tireMaxFrameIndex[0] + 1];
			for (int k = 0 ; k < com.game.obstacles.GameConstants.tireMaxFrameIndex[0] + 1; k++) {
				frames[k] = tireAtlas.findRegion( (1)+"-"+(k+1)  );
				}
			tireRegions.put(Integer.valueOf(0), frames);
		}
	}
	/**
	 * Set by loadMenuAssets to fill the screen.
	 */
	public    Sprite	menuBackgroundSprite;
	public    Sprite	spriteSheet;

	/*
	 * Loads the game's image assets from the asset manager.
	 */
    public Texture cloudTexture2;
	public Sprite windowSprite;
    public TextureAtlas fanAtlas;
    public TextureAtlas menuBallAtlas;

    public TextureAtlas airBallonsAtlas;
    public TextureAtlas mistAtlas;
    public TextureAtlas stageAtlas;
    public TextureAtlas ufoAtlas;
    public TextureAtlas brokenGlassAtlas;
    public ObjectMap<Integer, TextureRegion[]> airBallonFrames;

	public String assetPath;


    /**
     * ufo.pack comes from the level 2 batch.
     */
    private void loadUfoAssets() {

        ufoAtlas = assetManager2.get(imageDirectory + "/obstacles/ufo.pack", TextureAtlas.class);
        ufoFrames = new ObjectMap<Integer, TextureRegion[]>();

        for (int i = 0; i < 1; i++) {
            // Levels count from zero, so a level value of n means n + 1 frames; with maxFrameIndex[0]
            // = 3 the array takes regions "1-1" to "1-4". The same holds for stage, balloon and
            // mist frames.
            TextureRegion[] textureRegions = new TextureRegion[com.game.obstacles.GameConstants.maxFrameIndex[i] + 1];
            for (int j = 0; j < com.game.obstacles.GameConstants.maxFrameIndex[i] + 1; j++)
                textureRegions[j] = ufoAtlas.findRegion((i + 1) + "-" + (j + 1));
            ufoFrames.put(i, textureRegions);
        }

    }

    /**
     * This overload with no argument fetches and cuts stage.pack. The int overload only queues
     * files, stage.pack among them for level 4.
     */
    private void loadStageAssets() {

        stageAtlas = assetManager2.get(imageDirectory + "/obstacles/stage.pack", TextureAtlas.class);
        stageFrames = new ObjectMap<Integer, TextureRegion[]>();

        for (int i = 0; i < 1; i++) {
            TextureRegion[] textureRegions = new TextureRegion[com.game.obstacles.GameConstants.stageMaxFrameIndex[i] + 1];
            for (int j = 0; j < com.game.obstacles.GameConstants.stageMaxFrameIndex[i] + 1; j++)
                textureRegions[j] = stageAtlas.findRegion((i + 1) + "-" + (j + 1));
            stageFrames.put(i, textureRegions);
        }

    }

    /**
     * airBallons.pack comes from the level 8 batch.
     */
    private void loadAirBallonAssets() {

        airBallonsAtlas = assetManager2.get(imageDirectory + "/obstacles/airBallons.pack", TextureAtlas.class);
        airBallonFrames = new ObjectMap<Integer, TextureRegion[]>();

        // Four balloon sequences are read, so balloonMaxFrameIndex needs at least four entries or this
        // throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < 4; i++) {
            TextureRegion[] textureRegions = new TextureRegion[com.game.obstacles.GameConstants.balloonMaxFrameIndex[i] + 1];
            for (int j = 0; j < com.game.obstacles.GameConstants.balloonMaxFrameIndex[i] + 1; j++)
                textureRegions[j] = airBallonsAtlas.findRegion((i + 1) + "-" + (j + 1));
            airBallonFrames.put(i, textureRegions);
        }

    }

    /**
     * Public, and also called by initStage for level 8. It stores mistMaxFrameIndex[0] + 1 frames
     * under key 0.
     */
    public final void loadMistAssets() {

        mistAtlas = assetManager2.get(imageDirectory + "/obstacles/mist.pack", TextureAtlas.class);
        mistFrames = new ObjectMap<Integer, TextureRegion[]>();
        for (int i = 0; i < 1; i++) {
            TextureRegion[] textureRegions = new TextureRegion[com.game.obstacles.GameConstants.mistMaxFrameIndex[i] + 1];
            for (int j = 0; j < com.game.obstacles.GameConstants.mistMaxFrameIndex[i] + 1; j++)
                textureRegions[j] = mistAtlas.findRegion((i + 1) + "-" + (j + 1));
            mistFrames.put(i, textureRegions);
        }

    }

    /**
     * Returns the atlas queued in configureAssets, so it works once that first batch has loaded.
     * It stores nothing in a field.
     */
    private TextureAtlas loadLoaderScreen() {
        return  assetManager2.get(imageDirectory + "/load/loaderScreen.pack", TextureAtlas.class);

    }

    /**
     * Returns the texture without keeping it. AssetManager.get throws unless cloud.png is loaded
     * in the manager.
     */
    private Texture loadCloud() {
        return  assetManager2.get(imageDirectory + "/load/cloud.png", Texture.class);
    }

    /**
     * Needs the menu packs and brokenGlass.pack queued by loadAssets to be loaded. It builds all
     * menu sprites and frame maps in one pass and calls loadButtonPlay partway through.
     */
    private void loadMenuAssets() {

        TextureAtlas menuBackgroundAtlas = assetManager2.get(imageDirectory + "/menu/menuBackground.pack", TextureAtlas.class);
        menuBackgroundSprite = new Sprite(menuBackgroundAtlas.findRegion("background"));
        // The background spans the whole screen. Because the camera is centred on the origin, its
        // bottom-left corner sits at minus half the width and height, which is (-640, -360) for
        // 1280x720.
        menuBackgroundSprite.setSize(screenWidth, screenHeight);
        menuBackgroundSprite.setPosition(-screenWidth / 2, -screenHeight / 2);

        menuAtlas = assetManager2.get(imageDirectory + "/menu/menu.pack", TextureAtlas.class);
        basketSprite = new Sprite(menuAtlas.findRegion("basket"));
        // The basket takes 31.25% of the width and 57% of the height at the bottom-left corner,
        // which is 400 by 410.4 on 1280x720.
        basketSprite.setSize(screenWidth * 0.3125f, screenHeight * 0.57f);
        basketSprite.setPosition(-screenWidth / 2, -screenHeight / 2);
        // No size or position is set for medalSprite and windowSprite, so they keep their regions'
        // pixel sizes and the position (0, 0).
        medalSprite = new Sprite(menuAtlas.findRegion("medal"));
        windowSprite = new Sprite(menuAtlas.findRegion("window"));

        basketBalls = new ArrayList<Sprite>();
        for (int i = 0; i < 11; i++)
            basketBalls.add(new Sprite(menuAtlas.findRegion("basketBall" + (i + 1))));
        // Because it is called here, the button frames are rebuilt every time the menu assets are.
        loadButtonPlay();

        fanAtlas = assetManager2.get(imageDirectory + "/menu/fan.pack", TextureAtlas.class);
        fanFrames = new ObjectMap<Integer, TextureRegion[]>();
        for (int i = 0; i < 1; i++) {
            // Menu sequences use their count directly, without the + 1 that the window loaders
            // add.
            TextureRegion[] textureRegions = new TextureRegion[EffectConstants.sequenceI[i]];
            for (int j = 0; j < EffectConstants.sequenceI[i]; j++)
                textureRegions[j] = fanAtlas.findRegion((i + 1) + "-" + (j + 1));
            fanFrames.put(i, textureRegions);
        }

        menuBallAtlas = assetManager2.get(imageDirectory + "/menu/menuBall.pack", TextureAtlas.class);
        menuBallFrames = new ObjectMap<Integer, TextureRegion[]>();
        // Four ball sets go under keys 0 to 3 with regions "1-" to "4-", each sized by sequenceJ,
        // so sequenceJ needs at least four entries.
        for (int i = 0; i < 4; i++) {
            TextureRegion[] textureRegions = new TextureRegion[EffectConstants.sequenceJ[i]];
            for (int j = 0; j < EffectConstants.sequenceJ[i]; j++)
                textureRegions[j] = menuBallAtlas.findRegion((i + 1) + "-" + (j + 1));
            menuBallFrames.put(i, textureRegions);
        }

        ballGesturesAtlas = assetManager2.get(imageDirectory + "/menu/ballGestures.pack", TextureAtlas.class);
        ballGestureFrames = new ObjectMap<Integer, TextureRegion[]>();
        // ballGestureFrames also holds four sets, keyed 0 to 3, with lengths from sequenceK.
        for (int i = 0; i < 4; i++) {
            TextureRegion[] textureRegions = new TextureRegion[EffectConstants.sequenceK[i]];
            for (int j = 0; j < EffectConstants.sequenceK[i]; j++)
                textureRegions[j] = ballGesturesAtlas.findRegion((i + 1) + "-" + (j + 1));
            ballGestureFrames.put(i, textureRegions);
        }

        brokenGlassAtlas = assetManager2.get(imageDirectory + "/animations/brokenGlass.pack", TextureAtlas.class);
        brokenGlassFrames = new ObjectMap<Integer, TextureRegion[]>();
        for (int i = 0; i < 1; i++) {
            TextureRegion[] textureRegions = new TextureRegion[EffectConstants.sequenceL[i]];
            for (int j = 0; j < EffectConstants.sequenceL[i]; j++)
                textureRegions[j] = brokenGlassAtlas.findRegion((i + 1) + "-" + (j + 1));
            brokenGlassFrames.put(i, textureRegions);
        }

    }

	public TextureAtlas backgroundsAtlas, pausedWindowAtlas, lostWindowAtlas, rankingWindowAtlas;
	public TextureAtlas inviteFriendsWindowAtlas, creditsWindowAtlas, generalAtlas, buttonPlayAtlas;
	public TextureAtlas frontBackgroundsAtlas;
	public BitmapFont rankingWindowRegion, exitWindowRegion;

	/**
	 * Region names carry a language suffix. A settings language of "en" picks names such as
	 * "1-3En", and any other value picks "1-3Es".
	 */
	public final void loadButtonPlay() {
		// Carga de imagenes.
		buttonPlayAtlas = assetManager2.get(imageDirectory + "/menu/buttonPlay.pack",
												  TextureAtlas.class);

		buttonPlayFrames = new ObjectMap<Integer, TextureRegion[]>();

		for (int i = 0; i <= 0; i++) {
			// sequenceH[0] is a count used directly, so a value of 5 gives "1-1En" to "1-5En" in
			// English.
			TextureRegion[] frames = new TextureRegion[EffectConstants.sequenceH[i]];

			for (int j = 0; j < EffectConstants.sequenceH[i]; j++) {
				if (Game.settings.getLanguage().equals("en"))
					frames[j] = buttonPlayAtlas.findRegion("" + (i + 1) + "-" + (j + 1) + "En");
				else
					frames[j] = buttonPlayAtlas.findRegion("" + (i + 1) + "-" + (j + 1) + "Es");
			}

			buttonPlayFrames.put(i, frames);
		}
	}

	/**
	 * Catches every failure. If windowRanking.pack is not loaded, get throws, rankingWindowAtlas
	 * becomes null, and rankingWindowFrames keeps its previous value because it is replaced only
	 * after get succeeds. Callers must check rankingWindowAtlas for null.
	 */
	public final void loadRankingWindow() {
		try {
			rankingWindowAtlas = assetManager2.get(imageDirectory + "/windows/windowRanking.pack", 
													 TextureAtlas.class);
			rankingWindowFrames = new ObjectMap<Integer, TextureRegion[]>();

			for (int i = 0; i <= 0; i++) {
				// Window tables hold a last index, hence the + 1: sequenceO[0] = 3 gives regions
				// "1-1" to "1-4".
				TextureRegion[] frames = new TextureRegion[EffectConstants.sequenceO[i] + 1];

				for (int j = 0; j < EffectConstants.sequenceO[i] + 1; j++) {
					frames[j] = rankingWindowAtlas
							.findRegion("" + (i + 1) + "-" + (j + 1));
				}

				rankingWindowFrames.put(i, frames);
			}
		} catch (Exception e) {
			// If the failure happens while building frames, rankingWindowFrames already points to
			// the new map, which is left empty.
			rankingWindowAtlas = null;
		}
	}

	/**
	 * Follows the same pattern as loadRankingWindow: on any exception inviteFriendsWindowAtlas is
	 * set to null, so null means no window is available.
	 */
	public final void loadInviteFriendsWindow() {
		try {
			inviteFriendsWindowAtlas = assetManager2.get(imageDirectory + "/windows/windowInviteFriends.pack", 
														   TextureAtlas.class);
			inviteFriendsFrames = new ObjectMap<Integer, TextureRegion[]>();

			for (int i = 0; i <= 0; i++) {
				TextureRegion[] frames = new TextureRegion[EffectConstants.sequenceN[i] + 1];

				for (int j = 0; j < EffectConstants.sequenceN[i] + 1; j++) {
					frames[j] = inviteFriendsWindowAtlas.findRegion("" + (i + 1) + "-" + (j + 1));
				}

				inviteFriendsFrames.put(i, frames);
			}
		} catch (Exception e) {
			inviteFriendsWindowAtlas = null;
		}
	}

	/**
	 * windowPaused.pack comes from the level 1 batch. Unlike the ranking and invite windows, a
	 * missing pack here throws out of this method.
	 */
	public final void loadPausedWindow() {
		pausedWindowAtlas = assetManager2.get(imageDirectory + "/windows/windowPaused.pack", TextureAtlas.class);
		pausedWindowFrames = new ObjectMap<Integer, TextureRegion[]>();

		for (int i = 0; i <= 0; i++) {
			TextureRegion[] frames = new TextureRegion[EffectConstants.sequenceM[i] + 1];

			for (int j = 0; j < EffectConstants.sequenceM[i] + 1; j++) {
				frames[j] = pausedWindowAtlas.findRegion("" + (i + 1) + "-" + (j + 1));
			}

			pausedWindowFrames.put(i, frames);
		}
	}

	/**
	 * windowCredits.pack is queued by loadAssets, so this works from the menu without any level
	 * batch.
	 */
	public final void loadCreditsWindow() {
		creditsWindowAtlas = assetManager2.get(imageDirectory + "/windows/windowCredits.pack", TextureAtlas.class);
		creditsWindowFrames = new ObjectMap<Integer, TextureRegion[]>();

		for (int i = 0; i <= 0; i++) {
			TextureRegion[] frames = new TextureRegion[EffectConstants.sequenceR[i] + 1];

			for (int j = 0; j < EffectConstants.sequenceR[i] + 1; j++) {
				frames[j] = creditsWindowAtlas.findRegion("" + (i + 1) + "-" + (j + 1));
			}

			creditsWindowFrames.put(i, frames);
		}
	}

	/**
	 * windowLost.pack is queued with level 1.
	 */
	public final void loadLostWindow() {
		lostWindowAtlas = assetManager2.get(imageDirectory + "/windows/windowLost.pack", TextureAtlas.class);
		lostWindowFrames = new ObjectMap<Integer, TextureRegion[]>();

		for (int i = 0; i <= 0; i++) {
			TextureRegion[] frames = new TextureRegion[EffectConstants.sequenceP[i] + 1];

			for (int j = 0; j < EffectConstants.sequenceP[i] + 1; j++) {
				frames[j] = lostWindowAtlas.findRegion("" + (i + 1) + "-" + (j + 1));
			}

			lostWindowFrames.put(i, frames);
		}
	}

	public final void loadExitWindow() {
		// The exit window atlas is kept in exitWindowAtlas.
		exitWindowAtlas = assetManager2.get(imageDirectory + "/windows/windowExit.pack", TextureAtlas.class);
		// windowExit.pack is queued by loadAssets, and sequenceQ[0] + 1 frames are stored under
		// key 0.
		exitWindowFrames = new ObjectMap<Integer, TextureRegion[]>();

		for (int i = 0; i <= 0; i++) {
			TextureRegion[] frames = new TextureRegion[EffectConstants.sequenceQ[i] + 1];

			for (int j = 0; j < EffectConstants.sequenceQ[i] + 1; j++) {
				frames[j] = exitWindowAtlas.findRegion("" + (i + 1) + "-" + (j + 1));
			}

			exitWindowFrames.put(i, frames);
		}
	}

	/**
	 * general.pack is queued by loadAssets. Only the atlas is kept, and no frames are cut from it.
	 */
	public final void loadGeneral() {
		generalAtlas = assetManager2.get(imageDirectory + "/general.pack", TextureAtlas.class);
	}

	// The guide atlas is only loaded while the stored flag is "N".
	private void loadGuide() {
		// Otherwise guideAtlas keeps whatever it held before.
		if (Game.user.getGuide().equals("N"))
			guideAtlas = assetManager2.get(imageDirectory + "/guide/guide.pack", TextureAtlas.class);
	}
}
