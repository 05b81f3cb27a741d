package com.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.XLsmsYiuSkqVbKwcqfVz;
import com.badlogic.gdx.graphics.g2d.gQEDwGLgUsNWcFFsBXMY;
import com.facebook.Session;
import com.game.assets.AssetLoader;
import com.game.ball2.Config;
import com.game.ball2.GameDatabase;
import com.game.ball2.Record;
import com.game.ball2.User;
import com.game.facebook.FacebookHelper;
import com.game.level.PreloadScreen;
import com.game.ui.label.MenuModel;
import com.game.util.ErrorReporter;
import com.game.util.MusicPlayer;
import com.game.util.ServerApi;

import java.io.IOException;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;

/**
 * Application entry point. libGDX calls create() once and dispose() at shutdown. The static fields
 * are shared by every instance and outlive it, so a later Game sees whatever an earlier one left
 * in them unless it is cleared.
 */
public final class Game extends com.badlogic.gdx.Game {
    public static boolean loaded = false;
    public gQEDwGLgUsNWcFFsBXMY stageOne;
    public gQEDwGLgUsNWcFFsBXMY stageTwo;
    public AssetLoader gameState;
    public static Config sessionHandler;
    public FacebookHelper spriteCache;
    private PreloadScreen inputHandler;
    public MenuModel menuModel;
    public Session session;
    public float scaleX;
    public float scaleY;
    public ResourceBundle messages;
    public XLsmsYiuSkqVbKwcqfVz bundleLoader;
    public static User preferences;
    public static Record scoreData;
    public static GameDatabase storage;
    public static AndroidActivity activity;

    /**
     * This overwrites the static activity, so the most recently constructed Game sets
     * Game.activity for all code.
     */
    public Game(final Session session, final AndroidActivity targetActivity, final MenuModel menuModel) {
        this.session = session;
        Game.activity = targetActivity;
        this.menuModel = menuModel;
        // The flag is cleared before the thread below starts, so CoreEngine begins with it false
        // unless something else sets it. That thread runs alongside create(), and nothing here
        // orders the two.
        ServerApi.synced = false;
        // Background work runs on its own thread
        new Thread(new CoreEngine(this)).start();
    }

    /**
     * This only creates menuModel. The session stays null, and Game.activity keeps whatever an
     * earlier constructor stored, or null.
     */
    public Game() {
        this.menuModel = new MenuModel();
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
                this.messages = new PropertyResourceBundle(Gdx.files.aPfvDQKvfmvAkEADQyjh("data/language/messages_en.properties").aPfvDQKvfmvAkEADQyjh());
            } else {
                this.messages = new PropertyResourceBundle(Gdx.files.aPfvDQKvfmvAkEADQyjh("data/language/messages_es.properties").aPfvDQKvfmvAkEADQyjh());
            }
            scoreData = storage.getScore(preferences);
            // Reset the stored score when it fails validation
            if (!storage.validateSecureValue(preferences, "i", scoreData.getTimestamp())) {
                scoreData.setTimestamp(0L);
                // The zero is written back under "i", so the reset persists beyond this run.
                storage.updateSecureValue(preferences, "i", scoreData.getTimestamp(), "score", false);
            }
            this.gameState = new AssetLoader(this);
            this.stageOne = new gQEDwGLgUsNWcFFsBXMY();
            this.stageTwo = new gQEDwGLgUsNWcFFsBXMY();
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
        this.stageOne.uTFSGkkkfochfNPznzVq();
        this.stageTwo.uTFSGkkkfochfNPznzVq();
        AssetLoader loader = this.gameState;
        loader.assetManager2.uTFSGkkkfochfNPznzVq();
        if (loader.secondarySound != null) {
            loader.secondarySound.uTFSGkkkfochfNPznzVq();
        }
        if (loader.assetManager != null) {
            loader.assetManager.uTFSGkkkfochfNPznzVq();
        }
        if (loader.tertiaryClip != null) {
            loader.tertiaryClip.uTFSGkkkfochfNPznzVq();
        }
        if (loader.effectsAtlas != null) {
            loader.effectsAtlas.uTFSGkkkfochfNPznzVq();
        }
        if (loader.buyingClip != null) {
            loader.buyingClip.uTFSGkkkfochfNPznzVq();
        }
        if (loader.clockSprite != null) {
            loader.clockSprite.uTFSGkkkfochfNPznzVq();
        }
        if (loader.batch != null) {
            loader.batch.uTFSGkkkfochfNPznzVq();
        }
        if (loader.buttonPlayRegion != null) {
            loader.buttonPlayRegion.uTFSGkkkfochfNPznzVq();
        }
        if (loader.keyRegion != null) {
            loader.keyRegion.uTFSGkkkfochfNPznzVq();
        }
        if (loader.doorRegion != null) {
            loader.doorRegion.uTFSGkkkfochfNPznzVq();
        }
        if (loader.pausedWindowRegion != null) {
            loader.pausedWindowRegion.uTFSGkkkfochfNPznzVq();
        }
        if (loader.creditsWindowRegion != null) {
            loader.creditsWindowRegion.uTFSGkkkfochfNPznzVq();
        }
        if (loader.backgroundsAtlas0 != null) {
            loader.backgroundsAtlas0.uTFSGkkkfochfNPznzVq();
        }
        if (loader.backgroundsAtlas1 != null) {
            loader.backgroundsAtlas1.uTFSGkkkfochfNPznzVq();
        }
        if (loader.bottomTexture != null) {
            loader.bottomTexture.uTFSGkkkfochfNPznzVq();
        }
        if (loader.alarmCarSound != null) {
            loader.alarmCarSound.uTFSGkkkfochfNPznzVq();
        }
        if (loader.leftSprite != null) {
            loader.leftSprite.uTFSGkkkfochfNPznzVq();
        }
        if (loader.arrowSprite != null) {
            loader.arrowSprite.uTFSGkkkfochfNPznzVq();
        }
        if (loader.catchingCoinsSound != null) {
            loader.catchingCoinsSound.uTFSGkkkfochfNPznzVq();
        }
        if (loader.escapeSound != null) {
            loader.escapeSound.uTFSGkkkfochfNPznzVq();
        }
        if (loader.explosionSound != null) {
            loader.explosionSound.uTFSGkkkfochfNPznzVq();
        }
        if (loader.plumeIcon != null) {
            loader.plumeIcon.uTFSGkkkfochfNPznzVq();
        }
        if (loader.destructionIcon != null) {
            loader.destructionIcon.uTFSGkkkfochfNPznzVq();
        }
        if (loader.boxSprite != null) {
            loader.boxSprite.uTFSGkkkfochfNPznzVq();
        }
        if (loader.magnetIcon != null) {
            loader.magnetIcon.uTFSGkkkfochfNPznzVq();
        }
        if (loader.headerSprite != null) {
            loader.headerSprite.uTFSGkkkfochfNPznzVq();
        }
        if (loader.camera != null) {
            loader.camera.uTFSGkkkfochfNPznzVq();
        }
        if (loader.catchSound != null) {
            loader.catchSound.uTFSGkkkfochfNPznzVq();
        }
        if (loader.plumeFrames != null) {
            loader.plumeFrames.uTFSGkkkfochfNPznzVq();
        }
        if (loader.trafficConeSheet != null) {
            loader.trafficConeSheet.uTFSGkkkfochfNPznzVq();
        }
        if (loader.buttonSprite != null) {
            loader.buttonSprite.uTFSGkkkfochfNPznzVq();
        }
        if (loader.gameMusic != null) {
            loader.gameMusic.uTFSGkkkfochfNPznzVq();
        }
        if (loader.altRegion != null) {
            loader.altRegion.uTFSGkkkfochfNPznzVq();
        }
        if (loader.enemiesAtlas != null) {
            loader.enemiesAtlas.uTFSGkkkfochfNPznzVq();
        }
        if (loader.cursorTexture != null) {
            loader.cursorTexture.uTFSGkkkfochfNPznzVq();
        }
        if (loader.coinTexture != null) {
            loader.coinTexture.uTFSGkkkfochfNPznzVq();
        }
        if (loader.airBallonsAtlas != null) {
            loader.airBallonsAtlas.uTFSGkkkfochfNPznzVq();
        }
        if (loader.ballGesturesAtlas != null) {
            loader.ballGesturesAtlas.uTFSGkkkfochfNPznzVq();
        }
        if (loader.brokenGlassAtlas != null) {
            loader.brokenGlassAtlas.uTFSGkkkfochfNPznzVq();
        }
        if (loader.buttonPlayAtlas != null) {
            loader.buttonPlayAtlas.uTFSGkkkfochfNPznzVq();
        }
        if (loader.carsAtlas != null) {
            loader.carsAtlas.uTFSGkkkfochfNPznzVq();
        }
        if (loader.clockAtlas != null) {
            loader.clockAtlas.uTFSGkkkfochfNPznzVq();
        }
        if (loader.coinExplosionAtlas != null) {
            loader.coinExplosionAtlas.uTFSGkkkfochfNPznzVq();
        }
        if (loader.coinsAtlas != null) {
            loader.coinsAtlas.uTFSGkkkfochfNPznzVq();
        }
        if (loader.spareAtlas != null) {
            loader.spareAtlas.uTFSGkkkfochfNPznzVq();
        }
        if (loader.fanAtlas != null) {
            loader.fanAtlas.uTFSGkkkfochfNPznzVq();
        }
        if (loader.fireExplosionAtlas != null) {
            loader.fireExplosionAtlas.uTFSGkkkfochfNPznzVq();
        }
        if (loader.fireAtlas != null) {
            loader.fireAtlas.uTFSGkkkfochfNPznzVq();
        }
        if (loader.groundsAtlas != null) {
            loader.groundsAtlas.uTFSGkkkfochfNPznzVq();
        }
        if (loader.fireTexture != null) {
            loader.fireTexture.uTFSGkkkfochfNPznzVq();
        }
        if (loader.iconsAtlas != null) {
            loader.iconsAtlas.uTFSGkkkfochfNPznzVq();
        }
        if (loader.generalAtlas != null) {
            loader.generalAtlas.uTFSGkkkfochfNPznzVq();
        }
        if (loader.magnetsAtlas != null) {
            loader.magnetsAtlas.uTFSGkkkfochfNPznzVq();
        }
        if (loader.heartTexture != null) {
            loader.heartTexture.uTFSGkkkfochfNPznzVq();
        }
        if (loader.menuBallAtlas != null) {
            loader.menuBallAtlas.uTFSGkkkfochfNPznzVq();
        }
        if (loader.extraAtlas != null) {
            loader.extraAtlas.uTFSGkkkfochfNPznzVq();
        }
        if (loader.menuTexture != null) {
            loader.menuTexture.uTFSGkkkfochfNPznzVq();
        }
        if (loader.glowTexture != null) {
            loader.glowTexture.uTFSGkkkfochfNPznzVq();
        }
        if (loader.powerMagnetAtlas != null) {
            loader.powerMagnetAtlas.uTFSGkkkfochfNPznzVq();
        }
        if (loader.powerPlumeAtlas != null) {
            loader.powerPlumeAtlas.uTFSGkkkfochfNPznzVq();
        }
        if (loader.powerPropulsionAtlas != null) {
            loader.powerPropulsionAtlas.uTFSGkkkfochfNPznzVq();
        }
        if (loader.bannerTexture != null) {
            loader.bannerTexture.uTFSGkkkfochfNPznzVq();
        }
        if (loader.overlayTexture != null) {
            loader.overlayTexture.uTFSGkkkfochfNPznzVq();
        }
        if (loader.propulsionAtlas != null) {
            loader.propulsionAtlas.uTFSGkkkfochfNPznzVq();
        }
        if (loader.cloudTexture != null) {
            loader.cloudTexture.uTFSGkkkfochfNPznzVq();
        }
        if (loader.scalesAtlas != null) { loader.scalesAtlas.uTFSGkkkfochfNPznzVq(); }
        if (loader.skyTexture != null) { loader.skyTexture.uTFSGkkkfochfNPznzVq(); }
        if (loader.ufoAtlas != null) { loader.ufoAtlas.uTFSGkkkfochfNPznzVq(); }
        if (loader.windAtlas != null) { loader.windAtlas.uTFSGkkkfochfNPznzVq(); }
        if (loader.creditsWindowAtlas != null) { loader.creditsWindowAtlas.uTFSGkkkfochfNPznzVq(); }
        if (loader.borderTexture != null) { loader.borderTexture.uTFSGkkkfochfNPznzVq(); }
        if (loader.lostWindowAtlas != null) { loader.lostWindowAtlas.uTFSGkkkfochfNPznzVq(); }
        if (loader.pausedWindowAtlas != null) { loader.pausedWindowAtlas.uTFSGkkkfochfNPznzVq(); }
        if (loader.titleTexture != null) { loader.titleTexture.uTFSGkkkfochfNPznzVq(); }
        if (loader.windAtlas != null) { loader.windAtlas.uTFSGkkkfochfNPznzVq(); }
        if (loader.windAtlas != null) { loader.windAtlas.uTFSGkkkfochfNPznzVq(); }
        if (loader.trafficSignalAtlas != null) { loader.trafficSignalAtlas.uTFSGkkkfochfNPznzVq(); }
        if (loader.tireAtlas != null) { loader.tireAtlas.uTFSGkkkfochfNPznzVq(); }
        if (loader.logoTexture != null) { loader.logoTexture.uTFSGkkkfochfNPznzVq(); }
        if (loader.stageAtlas != null) { loader.stageAtlas.uTFSGkkkfochfNPznzVq(); }
        if (loader.powerGemAtlas != null) { loader.powerGemAtlas.uTFSGkkkfochfNPznzVq(); }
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
        loader.extraAtlas = null;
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
        loader.spareAtlas = null;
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
        loader.buyingClip = null;
        loader.clockSprite = null;
        loader.batch = null;
        loader.buttonPlayRegion = null;
        loader.keyRegion = null;
        loader.doorRegion = null;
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
        FacebookHelper.userFullName = null;
        FacebookHelper.myPicture = null;
        FacebookHelper.myPictureSmall = null;
        FacebookHelper.inviteButton = null;
        FacebookHelper.loginButton = null;
        FacebookHelper.rankingButton = null;
        FacebookHelper.shareButton = null;
    }
}
