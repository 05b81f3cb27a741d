/*
 * Runs the libGDX game shell: the three-argument constructor stores the login session, the Android
 * activity and the billing helper, clears ServerApi.synced and starts a ConfigLoader thread.
 * create() then uses the static storage and user to load preferences, a message bundle and the
 * saved score, builds the asset loader, two sprite batches and a preload screen, and computes the
 * scale factors. dispose() stops music, releases every loaded asset, drops the references and
 * clears the static FacebookHelper state. The static fields are shared with the rest of the
 * program, so storage and user must be assigned before create() runs.
 */
package com.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.facebook.Session;
import com.game.billing.util.IabHelper;
import com.game.assets.AssetLoader;
import com.game.ball2.Config;
import com.game.ball2.GameDatabase;
import com.game.ball2.Record;
import com.game.ball2.User;
import com.game.facebook.FacebookHelper;
import com.game.level.PreloadScreen;
import com.game.util.ErrorReporter;
import com.game.util.MusicPlayer;
import com.game.util.ServerApi;

import java.io.IOException;
import java.io.InputStream;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;

/**
 * Extends the libGDX Game, which forwards render, resize, pause and resume to the screen set with
 * setScreen; here the first such screen is the PreloadScreen.
 */
public final class Game extends com.badlogic.gdx.Game {
    /**
     * Starts false, and nothing in this class changes it.
     */
    public static boolean loaded = false;
    /**
     * Created in create() and used for drawing; dispose() releases it and sets it to null.
     */
    public SpriteBatch batch;
    public SpriteBatch shopBatch;
    /**
     * Built in create() with a reference to this game; dispose() releases each asset it holds and
     * then drops the loader.
     */
    public AssetLoader assets;
    /**
     * Filled in create() from storage.getPreferences(user); its language decides which message
     * bundle is read.
     */
    public static Config settings;
    public FacebookHelper facebookHelper;
    private PreloadScreen preloadScreen;
    /**
     * Set by both constructors; the no-argument one creates a fresh IabHelper.
     */
    public IabHelper menuModel;
    public Session session;
    /**
     * Stays 0 when create() catches an IOException before its last two steps.
     */
    public float scaleX;
    public float scaleY;
    /**
     * Holds English messages when the preference is exactly "en" and Spanish for every other
     * value, so "fr" also gets Spanish.
     */
    public ResourceBundle messages;
    public OrthographicCamera camera;
    /**
     * Static, so it must be assigned by other code before create(), which passes it to every
     * storage call.
     */
    public static User user;
    public static Record scoreData;
    /**
     * Static and read without a null check in create(); it must be set before libGDX calls
     * create().
     */
    public static GameDatabase storage;
    /**
     * Assigned only by the three-argument constructor. Because the field is static, it keeps the
     * value from an earlier instance when the no-argument constructor is used.
     */
    public static AndroidActivity activity;

    /**
     * The fields are stored before the loader thread starts, so ConfigLoader sees the session, the
     * activity and the billing helper already in place on this instance.
     */
    public Game(final Session session, final AndroidActivity targetActivity, final IabHelper menuModel) {
        this.session = session;
        Game.activity = targetActivity;
        this.menuModel = menuModel;
        // The flag is cleared before the thread below starts, so ConfigLoader begins with it false
        // unless something else sets it. That thread runs alongside create(), and nothing here
        // orders the two.
        ServerApi.synced = false;
        // Background work runs on its own thread
        new Thread(new ConfigLoader(this)).start();
    }

    /**
     * Sets only menuModel, so session stays null, ServerApi.synced is left as it was and no
     * ConfigLoader thread starts.
     */
    public Game() {
        this.menuModel = new IabHelper();
    }

    /**
     * Reads the bundle data/language/messages_LANGUAGE.properties and closes the file.
     */
    public static ResourceBundle readMessages(String language) throws IOException {
        // PropertyResourceBundle reads the whole stream in its constructor, so the bundle stays
        // usable after try-with-resources closes the stream. For example, "es" opens
        // data/language/messages_es.properties.
        try (InputStream in = Gdx.files.internal("data/language/messages_" + language + ".properties").read()) {
            return new PropertyResourceBundle(in);
        }
    }

    /**
     * Preconditions: the static storage and user must be set before this runs. Only
     * IOException is caught, so a null storage, a null result or a null language still escapes
     * create(). On a caught IOException the remaining steps are skipped and their fields stay
     * null.
     */
    @Override
    public final void create() {
        try {
            settings = storage.getPreferences(user);
            // The comparison is exact and case-sensitive, so "EN" or "en_US" falls through to the
            // Spanish bundle.
            if (settings.getLanguage().equals("en")) {
                this.messages = readMessages("en");
            } else {
                this.messages = readMessages("es");
            }
            // This runs only after a bundle has been read. If readMessages throws, scoreData keeps
            // its previous value and no asset or screen is built.
            scoreData = storage.getScore(user);
            // Reset the stored score when it fails validation
            if (!storage.validateSecureValue(user, "i", scoreData.getScore())) {
                scoreData.setScore(0L);
                storage.updateSecureValue(user, "i", scoreData.getScore(), "score", false);
            }
            // This must come before the scale computation, which reads assets.screenWidth and
            // assets.screenHeight.
            this.assets = new AssetLoader(this);
            this.batch = new SpriteBatch();
            this.shopBatch = new SpriteBatch();
            // The preload screen is built after both batches exist, so it can use them as soon as
            // it is shown.
            this.preloadScreen = new PreloadScreen(this);
            // setScreen hides any earlier screen, then shows this one and resizes it to the
            // current window size.
            this.setScreen(this.preloadScreen);
            // This is the screen size divided by GameConfig.pixelsPerMeter, e.g. 1280 / 640 gives
            // 2.0. If both operands are integers, the quotient is truncated before it is widened
            // to float.
            this.scaleX = this.assets.screenWidth / GameConfig.pixelsPerMeter;
            // Same computation as scaleX, applied to the screen height.
            this.scaleY = this.assets.screenHeight / GameConfig.pixelsPerMeter;
        } catch (IOException e) {
            // The exception is only reported, and create() returns normally, so libGDX goes on
            // rendering with whatever fields were set before the failure.
            ErrorReporter.reportException(e);
        }
    }

    /**
     * This assumes create() finished its setup, because batch, shopBatch, assets and
     * assets.assetManager2 are used without null checks. Every other loader field may be null,
     * and a null one is skipped.
     */
    @Override
    public final void dispose() {
        // The libGDX base dispose() hides the current screen but does not dispose it.
        super.dispose();
        // Music is stopped while the music objects still exist, because they are released and then
        // dropped further down.
        MusicPlayer.stopAll(this);
        this.batch.dispose();
        this.shopBatch.dispose();
        AssetLoader loader = this.assets;
        // The asset manager is released without a null check, unlike the individual assets below.
        loader.assetManager2.dispose();
        // Each font is released only if it was loaded, because loading may have stopped before
        // some fields were filled.
        if (loader.largeFont != null) {
            loader.largeFont.dispose();
        }
        if (loader.progressFont != null) {
            loader.progressFont.dispose();
        }
        if (loader.xLargeFont != null) {
            loader.xLargeFont.dispose();
        }
        if (loader.hugeFont != null) {
            loader.hugeFont.dispose();
        }
        if (loader.mediumFont != null) {
            loader.mediumFont.dispose();
        }
        if (loader.clockSprite != null) {
            loader.clockSprite.dispose();
        }
        if (loader.cyanOutlineFont != null) {
            loader.cyanOutlineFont.dispose();
        }
        if (loader.goldOutlineFont != null) {
            loader.goldOutlineFont.dispose();
        }
        if (loader.smallFont != null) {
            loader.smallFont.dispose();
        }
        if (loader.font != null) {
            loader.font.dispose();
        }
        if (loader.smallBlackFont != null) {
            loader.smallBlackFont.dispose();
        }
        if (loader.greyGradientFont != null) {
            loader.greyGradientFont.dispose();
        }
        // Background and lateral ball atlases follow the same skip-if-null rule.
        if (loader.backgroundsAtlas0 != null) {
            loader.backgroundsAtlas0.dispose();
        }
        if (loader.backgroundsAtlas1 != null) {
            loader.backgroundsAtlas1.dispose();
        }
        if (loader.lateralBallsAtlas != null) {
            loader.lateralBallsAtlas.dispose();
        }
        // Sound effects and music tracks are released one by one, each only when present.
        if (loader.alarmCarSound != null) {
            loader.alarmCarSound.dispose();
        }
        if (loader.trappedSound != null) {
            loader.trappedSound.dispose();
        }
        if (loader.clickSound != null) {
            loader.clickSound.dispose();
        }
        if (loader.catchingCoinsSound != null) {
            loader.catchingCoinsSound.dispose();
        }
        if (loader.escapeSound != null) {
            loader.escapeSound.dispose();
        }
        if (loader.explosionSound != null) {
            loader.explosionSound.dispose();
        }
        if (loader.powerDestructionSound != null) {
            loader.powerDestructionSound.dispose();
        }
        if (loader.powerMagnetSound != null) {
            loader.powerMagnetSound.dispose();
        }
        if (loader.powerPlumeSound != null) {
            loader.powerPlumeSound.dispose();
        }
        if (loader.powerPropulsionSound != null) {
            loader.powerPropulsionSound.dispose();
        }
        if (loader.powerWeightSound != null) {
            loader.powerWeightSound.dispose();
        }
        if (loader.powerWindSound != null) {
            loader.powerWindSound.dispose();
        }
        if (loader.propulsionSound != null) {
            loader.propulsionSound.dispose();
        }
        if (loader.recordSound != null) {
            loader.recordSound.dispose();
        }
        if (loader.windMusic != null) {
            loader.windMusic.dispose();
        }
        if (loader.buyingSound != null) {
            loader.buyingSound.dispose();
        }
        if (loader.gameMusic != null) {
            loader.gameMusic.dispose();
        }
        if (loader.menuTrack != null) {
            loader.menuTrack.dispose();
        }
        // The gameplay atlases start here, each released only when it was loaded.
        if (loader.enemiesAtlas != null) {
            loader.enemiesAtlas.dispose();
        }
        if (loader.hitAtlas != null) {
            loader.hitAtlas.dispose();
        }
        if (loader.trappedAtlas != null) {
            loader.trappedAtlas.dispose();
        }
        if (loader.airBallonsAtlas != null) {
            loader.airBallonsAtlas.dispose();
        }
        if (loader.ballGesturesAtlas != null) {
            loader.ballGesturesAtlas.dispose();
        }
        if (loader.brokenGlassAtlas != null) {
            loader.brokenGlassAtlas.dispose();
        }
        if (loader.buttonPlayAtlas != null) {
            loader.buttonPlayAtlas.dispose();
        }
        if (loader.carsAtlas != null) {
            loader.carsAtlas.dispose();
        }
        if (loader.clockAtlas != null) {
            loader.clockAtlas.dispose();
        }
        if (loader.coinExplosionAtlas != null) {
            loader.coinExplosionAtlas.dispose();
        }
        if (loader.coinsAtlas != null) {
            loader.coinsAtlas.dispose();
        }
        if (loader.cranesAtlas != null) {
            loader.cranesAtlas.dispose();
        }
        if (loader.fanAtlas != null) {
            loader.fanAtlas.dispose();
        }
        if (loader.fireExplosionAtlas != null) {
            loader.fireExplosionAtlas.dispose();
        }
        if (loader.fireAtlas != null) {
            loader.fireAtlas.dispose();
        }
        if (loader.groundsAtlas != null) {
            loader.groundsAtlas.dispose();
        }
        if (loader.guideAtlas != null) {
            loader.guideAtlas.dispose();
        }
        if (loader.iconsAtlas != null) {
            loader.iconsAtlas.dispose();
        }
        if (loader.generalAtlas != null) {
            loader.generalAtlas.dispose();
        }
        if (loader.magnetsAtlas != null) {
            loader.magnetsAtlas.dispose();
        }
        if (loader.menuAtlas != null) {
            loader.menuAtlas.dispose();
        }
        if (loader.menuBallAtlas != null) {
            loader.menuBallAtlas.dispose();
        }
        if (loader.mistAtlas != null) {
            loader.mistAtlas.dispose();
        }
        if (loader.smokePlumeAtlas != null) {
            loader.smokePlumeAtlas.dispose();
        }
        if (loader.powerDestructionAtlas != null) {
            loader.powerDestructionAtlas.dispose();
        }
        if (loader.powerMagnetAtlas != null) {
            loader.powerMagnetAtlas.dispose();
        }
        if (loader.powerPlumeAtlas != null) {
            loader.powerPlumeAtlas.dispose();
        }
        if (loader.powerPropulsionAtlas != null) {
            loader.powerPropulsionAtlas.dispose();
        }
        if (loader.powerWeightAtlas != null) {
            loader.powerWeightAtlas.dispose();
        }
        if (loader.powerWindAtlas != null) {
            loader.powerWindAtlas.dispose();
        }
        if (loader.propulsionAtlas != null) {
            loader.propulsionAtlas.dispose();
        }
        if (loader.roulettesAtlas != null) {
            loader.roulettesAtlas.dispose();
        }
        // Same null check in a compact form for the remaining atlases, the logo texture and the
        // stage atlases.
        if (loader.scalesAtlas != null) { loader.scalesAtlas.dispose(); }
        if (loader.trailPropulsionAtlas != null) { loader.trailPropulsionAtlas.dispose(); }
        if (loader.ufoAtlas != null) { loader.ufoAtlas.dispose(); }
        if (loader.windAtlas != null) { loader.windAtlas.dispose(); }
        if (loader.creditsWindowAtlas != null) { loader.creditsWindowAtlas.dispose(); }
        if (loader.exitWindowAtlas != null) { loader.exitWindowAtlas.dispose(); }
        if (loader.lostWindowAtlas != null) { loader.lostWindowAtlas.dispose(); }
        if (loader.pausedWindowAtlas != null) { loader.pausedWindowAtlas.dispose(); }
        if (loader.windAnimationAtlas != null) { loader.windAnimationAtlas.dispose(); }
        if (loader.windAtlas != null) { loader.windAtlas.dispose(); }
        if (loader.windAtlas != null) { loader.windAtlas.dispose(); }
        if (loader.trafficSignalAtlas != null) { loader.trafficSignalAtlas.dispose(); }
        if (loader.tireAtlas != null) { loader.tireAtlas.dispose(); }
        if (loader.logoTexture != null) { loader.logoTexture.dispose(); }
        if (loader.stageAtlas != null) { loader.stageAtlas.dispose(); }
        if (loader.powerGemAtlas != null) { loader.powerGemAtlas.dispose(); }
        // After release, every reference is cleared so no later code can draw with or play a
        // disposed object through the loader.
        loader.windAnimationAtlas = null;
        loader.pausedWindowAtlas = null;
        loader.lostWindowAtlas = null;
        loader.exitWindowAtlas = null;
        loader.creditsWindowAtlas = null;
        loader.windAtlas = null;
        loader.ufoAtlas = null;
        loader.trailPropulsionAtlas = null;
        loader.trafficSignalAtlas = null;
        loader.logoTexture = null;
        loader.tireAtlas = null;
        loader.stageAtlas = null;
        loader.tireAtlas = null;
        loader.scalesAtlas = null;
        loader.roulettesAtlas = null;
        loader.propulsionAtlas = null;
        loader.powerWindAtlas = null;
        loader.powerWeightAtlas = null;
        loader.powerPropulsionAtlas = null;
        loader.powerPlumeAtlas = null;
        loader.powerMagnetAtlas = null;
        loader.powerDestructionAtlas = null;
        loader.powerGemAtlas = null;
        loader.smokePlumeAtlas = null;
        loader.mistAtlas = null;
        loader.menuBallAtlas = null;
        loader.menuAtlas = null;
        loader.magnetsAtlas = null;
        loader.iconsAtlas = null;
        loader.generalAtlas = null;
        loader.guideAtlas = null;
        loader.groundsAtlas = null;
        loader.fireAtlas = null;
        loader.fireExplosionAtlas = null;
        loader.fanAtlas = null;
        loader.cranesAtlas = null;
        loader.coinsAtlas = null;
        loader.coinExplosionAtlas = null;
        loader.clockAtlas = null;
        loader.carsAtlas = null;
        loader.buttonPlayAtlas = null;
        loader.brokenGlassAtlas = null;
        loader.ballGesturesAtlas = null;
        loader.airBallonsAtlas = null;
        // The asset manager reference is cleared together with the fonts and sounds it was
        // released alongside.
        loader.assetManager2 = null;
        loader.largeFont = null;
        loader.progressFont = null;
        loader.xLargeFont = null;
        loader.hugeFont = null;
        loader.mediumFont = null;
        loader.clockSprite = null;
        loader.cyanOutlineFont = null;
        loader.goldOutlineFont = null;
        loader.smallFont = null;
        loader.font = null;
        loader.smallBlackFont = null;
        loader.greyGradientFont = null;
        loader.backgroundsAtlas0 = null;
        loader.backgroundsAtlas1 = null;
        loader.lateralBallsAtlas = null;
        loader.alarmCarSound = null;
        loader.trappedSound = null;
        loader.clickSound = null;
        loader.catchingCoinsSound = null;
        loader.escapeSound = null;
        loader.explosionSound = null;
        loader.powerDestructionSound = null;
        loader.powerMagnetSound = null;
        loader.powerPlumeSound = null;
        loader.powerPropulsionSound = null;
        loader.powerWeightSound = null;
        loader.powerWindSound = null;
        loader.propulsionSound = null;
        loader.recordSound = null;
        loader.windMusic = null;
        loader.buyingSound = null;
        loader.gameMusic = null;
        loader.menuTrack = null;
        loader.enemiesAtlas = null;
        loader.hitAtlas = null;
        loader.trappedAtlas = null;
        // From here on batch is null, so a second dispose() on the same instance throws a
        // NullPointerException at its first release call.
        this.assets = null;
        this.batch = null;
        this.shopBatch = null;
        // These fields are static and outlive this game instance, so clearing them keeps a new
        // instance in the same process from showing the previous player's id, status, pictures or
        // buttons.
        FacebookHelper.facebookId = null;
        FacebookHelper.statusMessage = null;
        FacebookHelper.myPicture = null;
        FacebookHelper.myPictureSmall = null;
        FacebookHelper.inviteButton = null;
        FacebookHelper.loginButton = null;
        FacebookHelper.rankingButton = null;
        FacebookHelper.shareButton = null;
    }
}
