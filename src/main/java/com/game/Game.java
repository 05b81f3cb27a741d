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
 * Application entry point. libGDX calls create() once and dispose() at shutdown. The static fields
 * are shared by every instance and outlive it, so a later Game sees whatever an earlier one left
 * in them unless it is cleared.
 */
public final class Game extends com.badlogic.gdx.Game {
    public static boolean loaded = false;
    public SpriteBatch stageOne;
    public SpriteBatch stageTwo;
    public AssetLoader gameState;
    public static Config sessionHandler;
    public FacebookHelper spriteCache;
    private PreloadScreen inputHandler;
    public IabHelper menuModel;
    public Session session;
    public float scaleX;
    public float scaleY;
    public ResourceBundle messages;
    public OrthographicCamera bundleLoader;
    public static User preferences;
    public static Record scoreData;
    public static GameDatabase storage;
    public static AndroidActivity activity;

    /**
     * This overwrites the static activity, so the most recently constructed Game sets
     * Game.activity for all code.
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
     * This only creates menuModel. The session stays null, and Game.activity keeps whatever an
     * earlier constructor stored, or null.
     */
    public Game() {
        this.menuModel = new IabHelper();
    }

    /**
     * Preconditions: the static storage and preferences must be set before this runs. Only
     * IOException is caught, so a null storage, a null result or a null language still escapes
     * create(). On a caught IOException the remaining steps are skipped and their fields stay
     * null.
     */
    @Override
    public final void create() {
        try {
            sessionHandler = storage.getPreferences(preferences);
            // Any language value other than "en" loads the Spanish bundle.
            if (sessionHandler.getLanguage().equals("en")) {
                try (InputStream in = Gdx.files.internal("data/language/messages_en.properties").read()) {
                    this.messages = new PropertyResourceBundle(in);
                }
            } else {
                try (InputStream in = Gdx.files.internal("data/language/messages_es.properties").read()) {
                    this.messages = new PropertyResourceBundle(in);
                }
            }
            scoreData = storage.getScore(preferences);
            // Reset the stored score when it fails validation
            if (!storage.validateSecureValue(preferences, "i", scoreData.getTimestamp())) {
                scoreData.setTimestamp(0L);
                // The zero is written back under "i", so the reset persists beyond this run.
                storage.updateSecureValue(preferences, "i", scoreData.getTimestamp(), "score", false);
            }
            this.gameState = new AssetLoader(this);
            this.stageOne = new SpriteBatch();
            this.stageTwo = new SpriteBatch();
            this.inputHandler = new PreloadScreen(this);
            // Game.setScreen calls show() and resize() on the new screen immediately.
            // PreloadScreen therefore runs those before scaleX and scaleY are assigned, and would
            // read them as 0.
            this.setScreen(this.inputHandler);
            // This is the screen size divided by GameConfig.cameraDistance, e.g. 1280 / 640 gives
            // 2.0. If both operands are integers, the quotient is truncated before it is widened
            // to float.
            this.scaleX = this.gameState.screenWidth / GameConfig.cameraDistance;
            this.scaleY = this.gameState.screenHeight / GameConfig.cameraDistance;
        } catch (IOException e) {
            ErrorReporter.reportException(e);
        }
    }

    /**
     * This assumes create() finished its setup, because stageOne, stageTwo, gameState and
     * gameState.assetManager2 are used without null checks. Every other loader field may be null,
     * and a null one is skipped.
     */
    @Override
    public final void dispose() {
        // super.dispose() hides the current screen first, while the assets it uses are still
        // valid.
        super.dispose();
        // Playback is stopped before the loader's music and sound fields are released below.
        MusicPlayer.stopAll(this);
        this.stageOne.dispose();
        this.stageTwo.dispose();
        AssetLoader loader = this.gameState;
        loader.assetManager2.dispose();
        if (loader.secondarySound != null) {
            loader.secondarySound.dispose();
        }
        if (loader.assetManager != null) {
            loader.assetManager.dispose();
        }
        if (loader.tertiaryClip != null) {
            loader.tertiaryClip.dispose();
        }
        if (loader.effectsAtlas != null) {
            loader.effectsAtlas.dispose();
        }
        if (loader.stageTwo != null) {
            loader.stageTwo.dispose();
        }
        if (loader.clockSprite != null) {
            loader.clockSprite.dispose();
        }
        if (loader.batch != null) {
            loader.batch.dispose();
        }
        if (loader.buttonPlayRegion != null) {
            loader.buttonPlayRegion.dispose();
        }
        if (loader.keyRegion != null) {
            loader.keyRegion.dispose();
        }
        if (loader.font != null) {
            loader.font.dispose();
        }
        if (loader.pausedWindowRegion != null) {
            loader.pausedWindowRegion.dispose();
        }
        if (loader.creditsWindowRegion != null) {
            loader.creditsWindowRegion.dispose();
        }
        if (loader.backgroundsAtlas0 != null) {
            loader.backgroundsAtlas0.dispose();
        }
        if (loader.backgroundsAtlas1 != null) {
            loader.backgroundsAtlas1.dispose();
        }
        if (loader.bottomTexture != null) {
            loader.bottomTexture.dispose();
        }
        if (loader.alarmCarSound != null) {
            loader.alarmCarSound.dispose();
        }
        if (loader.leftSprite != null) {
            loader.leftSprite.dispose();
        }
        if (loader.arrowSprite != null) {
            loader.arrowSprite.dispose();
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
        if (loader.plumeIcon != null) {
            loader.plumeIcon.dispose();
        }
        if (loader.destructionIcon != null) {
            loader.destructionIcon.dispose();
        }
        if (loader.boxSprite != null) {
            loader.boxSprite.dispose();
        }
        if (loader.magnetIcon != null) {
            loader.magnetIcon.dispose();
        }
        if (loader.headerSprite != null) {
            loader.headerSprite.dispose();
        }
        if (loader.camera != null) {
            loader.camera.dispose();
        }
        if (loader.catchSound != null) {
            loader.catchSound.dispose();
        }
        if (loader.plumeFrames != null) {
            loader.plumeFrames.dispose();
        }
        if (loader.trafficConeSheet != null) {
            loader.trafficConeSheet.dispose();
        }
        if (loader.buttonSprite != null) {
            loader.buttonSprite.dispose();
        }
        if (loader.gameMusic != null) {
            loader.gameMusic.dispose();
        }
        if (loader.altRegion != null) {
            loader.altRegion.dispose();
        }
        if (loader.enemiesAtlas != null) {
            loader.enemiesAtlas.dispose();
        }
        if (loader.cursorTexture != null) {
            loader.cursorTexture.dispose();
        }
        if (loader.coinTexture != null) {
            loader.coinTexture.dispose();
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
        if (loader.fireTexture != null) {
            loader.fireTexture.dispose();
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
        if (loader.heartTexture != null) {
            loader.heartTexture.dispose();
        }
        if (loader.menuBallAtlas != null) {
            loader.menuBallAtlas.dispose();
        }
        if (loader.mistAtlas != null) {
            loader.mistAtlas.dispose();
        }
        if (loader.menuTexture != null) {
            loader.menuTexture.dispose();
        }
        if (loader.glowTexture != null) {
            loader.glowTexture.dispose();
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
        if (loader.bannerTexture != null) {
            loader.bannerTexture.dispose();
        }
        if (loader.overlayTexture != null) {
            loader.overlayTexture.dispose();
        }
        if (loader.propulsionAtlas != null) {
            loader.propulsionAtlas.dispose();
        }
        if (loader.cloudTexture != null) {
            loader.cloudTexture.dispose();
        }
        if (loader.scalesAtlas != null) { loader.scalesAtlas.dispose(); }
        if (loader.skyTexture != null) { loader.skyTexture.dispose(); }
        if (loader.ufoAtlas != null) { loader.ufoAtlas.dispose(); }
        if (loader.windAtlas != null) { loader.windAtlas.dispose(); }
        if (loader.creditsWindowAtlas != null) { loader.creditsWindowAtlas.dispose(); }
        if (loader.borderTexture != null) { loader.borderTexture.dispose(); }
        if (loader.lostWindowAtlas != null) { loader.lostWindowAtlas.dispose(); }
        if (loader.pausedWindowAtlas != null) { loader.pausedWindowAtlas.dispose(); }
        if (loader.titleTexture != null) { loader.titleTexture.dispose(); }
        if (loader.windAtlas != null) { loader.windAtlas.dispose(); }
        if (loader.windAtlas != null) { loader.windAtlas.dispose(); }
        if (loader.trafficSignalAtlas != null) { loader.trafficSignalAtlas.dispose(); }
        if (loader.tireAtlas != null) { loader.tireAtlas.dispose(); }
        if (loader.logoTexture != null) { loader.logoTexture.dispose(); }
        if (loader.stageAtlas != null) { loader.stageAtlas.dispose(); }
        if (loader.powerGemAtlas != null) { loader.powerGemAtlas.dispose(); }
        // The references are cleared after release, so any other holder of this loader sees null
        // instead of a released object, and the objects can be collected.
        loader.titleTexture = null;
        loader.pausedWindowAtlas = null;
        loader.lostWindowAtlas = null;
        loader.borderTexture = null;
        loader.creditsWindowAtlas = null;
        loader.windAtlas = null;
        loader.ufoAtlas = null;
        loader.skyTexture = null;
        loader.trafficSignalAtlas = null;
        loader.logoTexture = null;
        loader.tireAtlas = null;
        loader.stageAtlas = null;
        loader.tireAtlas = null;
        loader.scalesAtlas = null;
        loader.cloudTexture = null;
        loader.propulsionAtlas = null;
        loader.overlayTexture = null;
        loader.bannerTexture = null;
        loader.powerPropulsionAtlas = null;
        loader.powerPlumeAtlas = null;
        loader.powerMagnetAtlas = null;
        loader.glowTexture = null;
        loader.powerGemAtlas = null;
        loader.menuTexture = null;
        loader.mistAtlas = null;
        loader.menuBallAtlas = null;
        loader.heartTexture = null;
        loader.magnetsAtlas = null;
        loader.iconsAtlas = null;
        loader.generalAtlas = null;
        loader.fireTexture = null;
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
        loader.assetManager2 = null;
        loader.secondarySound = null;
        loader.assetManager = null;
        loader.tertiaryClip = null;
        loader.effectsAtlas = null;
        loader.stageTwo = null;
        loader.clockSprite = null;
        loader.batch = null;
        loader.buttonPlayRegion = null;
        loader.keyRegion = null;
        loader.font = null;
        loader.pausedWindowRegion = null;
        loader.creditsWindowRegion = null;
        loader.backgroundsAtlas0 = null;
        loader.backgroundsAtlas1 = null;
        loader.bottomTexture = null;
        loader.alarmCarSound = null;
        loader.leftSprite = null;
        loader.arrowSprite = null;
        loader.catchingCoinsSound = null;
        loader.escapeSound = null;
        loader.explosionSound = null;
        loader.plumeIcon = null;
        loader.destructionIcon = null;
        loader.boxSprite = null;
        loader.magnetIcon = null;
        loader.headerSprite = null;
        loader.camera = null;
        loader.catchSound = null;
        loader.plumeFrames = null;
        loader.trafficConeSheet = null;
        loader.buttonSprite = null;
        loader.gameMusic = null;
        loader.altRegion = null;
        loader.enemiesAtlas = null;
        loader.cursorTexture = null;
        loader.coinTexture = null;
        // From here on stageOne is null, so a second dispose() on the same instance throws a
        // NullPointerException at its first release call.
        this.gameState = null;
        this.stageOne = null;
        this.stageTwo = null;
        // These FacebookHelper fields are static and outlive this Game, so they are cleared here
        // to keep a later instance from picking them up.
        FacebookHelper.accessToken = null;
        FacebookHelper.userName = null;
        FacebookHelper.myPicture = null;
        FacebookHelper.myPictureSmall = null;
        FacebookHelper.inviteButton = null;
        FacebookHelper.loginButton = null;
        FacebookHelper.rankingButton = null;
        FacebookHelper.shareButton = null;
    }
}
