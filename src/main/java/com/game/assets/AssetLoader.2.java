package com.game.assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.aPfvDQKvfmvAkEADQyjh.wOcUTORSzwwLyOOxDIvz;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.BitmapFontLoader.BitmapFontParameter;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.UnjlRExdIPvaVhVlovsS;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Rectangle;
import com.game.Game;
import com.game.GameConfig;
import com.game.util.ShapeScaler;

/**
 * Holds the density-dependent asset paths and writes per-tier tuning values into GameConfig and
 * ShapeScaler. The public fields stay at their defaults until configureAssets runs.
 */
public final class AssetLoader {
    public Game game;

    public AssetManager assetManager2;
    public BitmapFont assetManager;
    public BitmapFont font;
    public wOcUTORSzwwLyOOxDIvz camera;
    public OrthographicCamera viewport;

    public Rectangle defaultSound;

    public float screenWidth;
    public float screenHeight;

    public String imageDirectory = new String("data/images/");
    public String densityName;
    private short qualityThreshold;

    public String fontLargeWhiteOutline;
    public String buttonSoundPath;

    public String fontXLargeWhiteOutline;
    public String fontHugeWhiteOutline;
    public String buyingPath;

    public String brokenGlassAtlasPath;
    public String catchingCoinsPath;
    public String exitAtlasPath;

    public String ballsAtlasPath;
    public String fontBigWhiteOutline;
    public String fontSmallBlack;

    public String buttonAtlasPath;
    public String fontGoldShadow;

    public String alarmCarPath;

    public String gradientYellowOrangeFontPath;
    public String creditsAtlasPath;

    public String fontBevelBlack;

    /**
     * Only stores the game reference. configureAssets later reads game.gameState, so that must be
     * set before it is called.
     */
    public AssetLoader(Game game) {
        this.game = game;
    }

    /**
     * Must run after Gdx.graphics is available, because the tier and the 16:9 area both come from
     * the current screen size. Calling it again replaces the AssetManager and rewrites the shared
     * static settings.
     */
    public final void configureAssets() {
        screenWidth = Gdx.graphics
                .getWidth();
        screenHeight = Gdx.graphics
                .getHeight();
        UnjlRExdIPvaVhVlovsS.XcclTrMnqRFgtTvYEeGL();

        assetManager2 = new AssetManager();
        qualityThreshold = 1920;

        // The tier is chosen from the screen height alone: (500, 700] is hdpi, (400, 500] is mdpi,
        // 400 or less is ldpi, and the final else catches everything above 700. Every branch
        // assigns each font path and imageDirectory, so the loads below never see a path left
        // unset.
        if (screenHeight > 500 && screenHeight <= 700) {
            densityName = "hdpi";
            imageDirectory = "data/images/hdpi";
            GameConfig.jumpHeight = 4.0f;
            GameConfig.zoomMin = 0.04f;

            fontLargeWhiteOutline = "data/fonts/Coolsville32WhiteOutlineBlack.fnt";
            buttonSoundPath = "data/fonts/Coolsville24GradientBlackRed.fnt";

            fontXLargeWhiteOutline = "data/fonts/Coolsville40WhiteOutlineBlack.fnt";
            fontHugeWhiteOutline = "data/fonts/Coolsville80WhiteOutlineBlack.fnt";
            buyingPath = "data/fonts/Coolsville24WhiteOutlineBlack.fnt";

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

            // Only the hdpi branch moves the threshold from 1024 to 1920. The mdpi and ldpi
            // branches set their own values, and the final branch keeps the 1920 set above.
            qualityThreshold = 1024;
            GameConfig.spawnRateB = 0.02f;
            GameConfig.speedC = 2f;
        } else if (screenHeight > 400 && screenHeight <= 500) {
            densityName = "mdpi";
            imageDirectory = "data/images/ldpi";
            qualityThreshold = 800;
            GameConfig.jumpHeight = 1.5f;
            GameConfig.zoomMin = 0.02f;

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
            GameConfig.speedC = 1.5f;
            // Only this branch and the ldpi branch write GameConfig.gravity. The other two tiers
            // leave whatever value the static field already holds.
            GameConfig.gravity = -7.31f;

        } else if (screenHeight <= 400) {
            densityName = "ldpi";
            imageDirectory = "data/images/ldpi";
            qualityThreshold = 480;
            GameConfig.jumpHeight = 1.0f;
            GameConfig.zoomMin = 0.01f;

            fontLargeWhiteOutline = "data/fonts/Coolsville16WhiteOutlineBlack.fnt";
            buttonSoundPath = "data/fonts/Coolsville14GradientBlackRed.fnt";

            fontXLargeWhiteOutline = "data/fonts/Coolsville20WhiteOutlineBlack.fnt";
            fontHugeWhiteOutline = "data/fonts/Coolsville34WhiteOutlineBlack.fnt";
            buyingPath = "data/fonts/Coolsville12WhiteOutlineBlack.fnt";

            brokenGlassAtlasPath = "data/fonts/Coolsville12WhiteOutlineBlack.fnt";
            catchingCoinsPath = "data/fonts/CooperBlack14GradientCyanOutline.fnt";
            exitAtlasPath = "data/fonts/Coolsville11GradientGoldOutline.fnt";

            ballsAtlasPath = "data/fonts/Coolsville12WhiteOutlineBlack.fnt";
            fontBigWhiteOutline = "data/fonts/Coolsville16WhiteOutlineBlack.fnt";
            fontSmallBlack = "data/fonts/Coolsville11Black.fnt";

            buttonAtlasPath = "data/fonts/Coolsville9GreyGradient.fnt";
            fontGoldShadow = "data/fonts/CooperBlack16GradientGoldOutlineShadowBlack.fnt";

            alarmCarPath = "data/fonts/CooperBlack14GradientOrange.fnt";

            gradientYellowOrangeFontPath = "data/fonts/CooperBlack14GradientYellowOrange.fnt";
            creditsAtlasPath = "data/fonts/CooperBlack12WhiteOutlineBlack.fnt";

            fontBevelBlack = "data/fonts/CooperBlack14BevelBlack.fnt";
            GameConfig.spawnRateB = 0.00f;
            GameConfig.speedC = 1.5f;
            GameConfig.gravity = -4f;

        } else {
            densityName = "xhdpi";
            imageDirectory = "data/images/hdpi";
            GameConfig.jumpHeight = 6.0f;
            GameConfig.zoomMin = 0.07f;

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
            // Evaluates to 3.
            GameConfig.speedC = 0.5f * 6;
        }

        // The camera's viewport is sized in screen pixels.
        viewport = new OrthographicCamera(screenWidth, screenHeight);

        // Smallest 16:9 area that still covers the whole screen
        float scaleWidth = screenHeight * (16f / 9f);
        float scaleHeight = screenHeight;
        // For a 1024x600 screen the width is 600 * 16 / 9 = 1066.67, which is wider than the
        // screen, so 1066.67x600 is kept. For 800x400 it is only 711.1, so the width becomes 800
        // and the height becomes 800 / (16 / 9) = 450.
        if (scaleWidth < screenWidth) {
            scaleWidth = screenWidth;
            scaleHeight = scaleWidth / (16f / 9f);
        }

        ShapeScaler.scaleX = scaleWidth;
        ShapeScaler.scaleY = scaleHeight;

        // Centres the 16:9 area on the game state's screen size. When the area is larger than the
        // screen, the offset is negative. For 1024x600 that gives x = (1024 - 1066.67) / 2 =
        // -21.33 and y = 0.
        defaultSound = new Rectangle(
                (game.gameState.screenWidth - scaleWidth) / 2f,
                (game.gameState.screenHeight - scaleHeight) / 2f, scaleWidth,
                scaleHeight);

        BitmapFontParameter parameters = new BitmapFontParameter();
        // Linear filtering for both texture filter settings of the font.
        parameters.uTFSGkkkfochfNPznzVq = TextureFilter.Linear;
        parameters.wOcUTORSzwwLyOOxDIvz = TextureFilter.Linear;
        // load only queues the font. It is not available until the AssetManager has been updated
        // or told to finish loading.
        assetManager2.load(buttonSoundPath,
                BitmapFont.class, parameters);

        // imageDirectory has no trailing slash in any branch, so the separator is added here.
        assetManager2.load(imageDirectory + "/load/loaderScreen"
                + ".pack", TextureAtlas.class);
    }

}
