package com.game.assets;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.qOSkNpuxyPLCinzBWxQP;
import com.badlogic.gdx.math.rBOqZJQFfGjyxmIBKZco;
import com.game.Game;

/*
 * Holds the sound, music and graphics assets and fetches them from the asset manager.
 */
public final class AssetLoader {
    public com.badlogic.gdx.audio.Music altRegion;
    public com.badlogic.gdx.audio.Music trafficConeSheet;
    public com.badlogic.gdx.audio.Music gameMusic;
    /**
     * assetManager2 and audioConfig must be set before any load method runs. Every fetch goes
     * through assetManager2, and every divisor reads audioConfig.gameState.
     */
    public AssetManager assetManager2;
    public Game audioConfig;
    public qOSkNpuxyPLCinzBWxQP assetManager;
    public qOSkNpuxyPLCinzBWxQP secondarySound;
    public qOSkNpuxyPLCinzBWxQP tertiaryClip;
    public qOSkNpuxyPLCinzBWxQP effectsAtlas;
    public qOSkNpuxyPLCinzBWxQP stageTwo;
    public qOSkNpuxyPLCinzBWxQP clockSprite;
    public qOSkNpuxyPLCinzBWxQP buttonPlayRegion;
    public qOSkNpuxyPLCinzBWxQP batch;
    public qOSkNpuxyPLCinzBWxQP doorRegion;
    public qOSkNpuxyPLCinzBWxQP pausedWindowRegion;
    public qOSkNpuxyPLCinzBWxQP creditsWindowRegion;
    public qOSkNpuxyPLCinzBWxQP lostWindowRegion;
    public qOSkNpuxyPLCinzBWxQP alarmCarClip;
    public qOSkNpuxyPLCinzBWxQP gameMusicClip;
    public qOSkNpuxyPLCinzBWxQP menuMusicClip;
    public qOSkNpuxyPLCinzBWxQP musicTrack;
    public qOSkNpuxyPLCinzBWxQP keyRegion;
    public Sound buttonSprite;
    public Sound catchingCoinsSound;
    public Sound catchSound;
    public Sound plumeIcon;
    public Sound destructionIcon;
    public Sound headerSprite;
    public Sound camera;
    public Sound boxSprite;
    public Sound magnetIcon;
    public Sound alarmCarSound;
    /**
     * This is the divisor applied to screenWidth for every asset fetched in loadPrimaryClip and
     * loadAllClips.
     */
    private short qualityThreshold;
    public rBOqZJQFfGjyxmIBKZco defaultSound;
    /**
     * These paths are read only when the load methods run, so they must be assigned beforehand.
     */
    public String buttonSoundPath;
    public String fontLargeWhiteOutline;
    public String fontXLargeWhiteOutline;
    public String fontHugeWhiteOutline;
    public String buyingPath;
    public String brokenGlassAtlasPath;
    public String exitAtlasPath;
    public String catchingCoinsPath;
    public String fontBigWhiteOutline;
    public String fontSmallBlack;
    public String buttonAtlasPath;
    public String fontGoldShadow;
    public String alarmCarPath;
    public String gameMusicClipPath;
    public String creditsAtlasPath;
    public String fontBevelBlack;
    public String ballsAtlasPath;

    /**
     * This is fetched as Music rather than Sound. The type passed to get must match the type the
     * file was queued with, or the lookup fails.
     */
    private void loadWindSound() {
        trafficConeSheet = assetManager2.get("data/sounds/wind.ogg",
            com.badlogic.gdx.audio.Music.class);
    }

    /**
     * Short effects are fetched as Sound, which holds the whole clip in memory for repeated
     * playback.
     */
    private void loadBuyingSound() {
        buttonSprite = assetManager2.get("data/sounds/buying.ogg",
            Sound.class);
    }

    private void loadPropulsionSound() {
        catchSound = assetManager2.get("data/sounds/propulsion.ogg",
            Sound.class);
    }

    private void loadCatchingCoinsSound() {
        catchingCoinsSound = assetManager2.get("data/sounds/catchingCoins.ogg",
            Sound.class);
    }

    private void loadPowerDestructionSound() {
        plumeIcon = assetManager2.get("data/sounds/powerDestruction.ogg",
            Sound.class);
    }

    private void loadPowerMagnetSound() {
        destructionIcon = assetManager2.get("data/sounds/powerMagnet.ogg",
            Sound.class);
    }

    private void loadPowerWeightSound() {
        headerSprite = assetManager2.get("data/sounds/powerWeight.ogg",
            Sound.class);
    }

    private void loadPowerWindSound() {
        camera = assetManager2.get("data/sounds/powerWind.ogg",
            Sound.class);
    }

    private void loadPowerPlumeSound() {
        boxSprite = assetManager2.get("data/sounds/powerPlume.ogg",
            Sound.class);
    }

    private void loadPowerPropulsionSound() {
        magnetIcon = assetManager2.get("data/sounds/powerPropulsion.ogg",
            Sound.class);
    }

    private void loadAlarmCarSound() {
        alarmCarSound = assetManager2.get("data/sounds/alarmCar.ogg",
            Sound.class);
    }

    /**
     * Music streams the track instead of holding it in memory, which suits long looping tracks
     * like this one.
     */
    private void loadGameMusic() {
        gameMusic = assetManager2.get("data/music/musicGame1.ogg",
            com.badlogic.gdx.audio.Music.class);
    }

    private void loadMenuMusic() {
        altRegion = assetManager2.get("data/music/musicMenu1.ogg",
            com.badlogic.gdx.audio.Music.class);
    }

    public final void loadPrimaryClip() {
        // AssetManager.get throws when the asset has not finished loading. buttonSoundPath must
        // already be queued with this same type, and loading must be complete before this runs.
        assetManager = assetManager2.get(buttonSoundPath,
            qOSkNpuxyPLCinzBWxQP.class);
        // The argument is recomputed from the current screenWidth on every call, so calling this
        // again after the width changes passes the new value. For example, a width of 1280 with
        // qualityThreshold 2 passes 640.
        assetManager.bmkdaYBWvkYJEvbMhGDJ(audioConfig.gameState
                .screenWidth / qualityThreshold);
    }

    /**
     * Each path field feeds exactly one target field. If a get throws partway through, the fields
     * assigned before it keep their new assets and the rest keep whatever they held before.
     */
    public final void loadAllClips() {
        // The fetch must come before the call below, because the call is made on the instance just
        // fetched.
        secondarySound = assetManager2.get(fontLargeWhiteOutline,
            qOSkNpuxyPLCinzBWxQP.class);
        // Every asset here receives the same screenWidth / qualityThreshold value as in
        // loadPrimaryClip, so all of them stay consistent with one another.
        secondarySound.bmkdaYBWvkYJEvbMhGDJ(audioConfig.gameState
                .screenWidth / qualityThreshold);
        tertiaryClip = assetManager2.get(fontXLargeWhiteOutline,
            qOSkNpuxyPLCinzBWxQP.class);
        tertiaryClip.bmkdaYBWvkYJEvbMhGDJ(audioConfig.gameState
                .screenWidth / qualityThreshold);
        effectsAtlas = assetManager2.get(fontHugeWhiteOutline,
            qOSkNpuxyPLCinzBWxQP.class);
        effectsAtlas.bmkdaYBWvkYJEvbMhGDJ(audioConfig.gameState
                .screenWidth / qualityThreshold);
        stageTwo = assetManager2.get(buyingPath,
            qOSkNpuxyPLCinzBWxQP.class);
        stageTwo.bmkdaYBWvkYJEvbMhGDJ(audioConfig.gameState
                .screenWidth / qualityThreshold);
        clockSprite = assetManager2.get(brokenGlassAtlasPath,
            qOSkNpuxyPLCinzBWxQP.class);
        clockSprite.bmkdaYBWvkYJEvbMhGDJ(audioConfig.gameState
                .screenWidth / qualityThreshold);
        buttonPlayRegion = assetManager2.get(exitAtlasPath,
            qOSkNpuxyPLCinzBWxQP.class);
        buttonPlayRegion.bmkdaYBWvkYJEvbMhGDJ(audioConfig.gameState
                .screenWidth / qualityThreshold);
        batch = assetManager2.get(catchingCoinsPath,
            qOSkNpuxyPLCinzBWxQP.class);
        batch.bmkdaYBWvkYJEvbMhGDJ(audioConfig.gameState
                .screenWidth / qualityThreshold);
        doorRegion = assetManager2.get(fontBigWhiteOutline,
            qOSkNpuxyPLCinzBWxQP.class);
        doorRegion.bmkdaYBWvkYJEvbMhGDJ(audioConfig.gameState
                .screenWidth / qualityThreshold);
        pausedWindowRegion = assetManager2.get(fontSmallBlack,
            qOSkNpuxyPLCinzBWxQP.class);
        pausedWindowRegion.bmkdaYBWvkYJEvbMhGDJ(audioConfig.gameState
                .screenWidth / qualityThreshold);
        creditsWindowRegion = assetManager2.get(buttonAtlasPath,
            qOSkNpuxyPLCinzBWxQP.class);
        creditsWindowRegion.bmkdaYBWvkYJEvbMhGDJ(audioConfig.gameState
                .screenWidth / qualityThreshold);
        lostWindowRegion = assetManager2.get(fontGoldShadow,
            qOSkNpuxyPLCinzBWxQP.class);
        lostWindowRegion.bmkdaYBWvkYJEvbMhGDJ(audioConfig.gameState
                .screenWidth / qualityThreshold);
        alarmCarClip = assetManager2.get(alarmCarPath,
            qOSkNpuxyPLCinzBWxQP.class);
        alarmCarClip.bmkdaYBWvkYJEvbMhGDJ(audioConfig.gameState
                .screenWidth / qualityThreshold);
        gameMusicClip = assetManager2.get(gameMusicClipPath,
            qOSkNpuxyPLCinzBWxQP.class);
        gameMusicClip.bmkdaYBWvkYJEvbMhGDJ(audioConfig.gameState
                .screenWidth / qualityThreshold);
        menuMusicClip = assetManager2.get(creditsAtlasPath,
            qOSkNpuxyPLCinzBWxQP.class);
        menuMusicClip.bmkdaYBWvkYJEvbMhGDJ(audioConfig.gameState
                .screenWidth / qualityThreshold);
        musicTrack = assetManager2.get(fontBevelBlack,
            qOSkNpuxyPLCinzBWxQP.class);
        musicTrack.bmkdaYBWvkYJEvbMhGDJ(audioConfig.gameState
                .screenWidth / qualityThreshold);
        keyRegion = assetManager2.get(ballsAtlasPath,
            qOSkNpuxyPLCinzBWxQP.class);
        keyRegion.bmkdaYBWvkYJEvbMhGDJ(audioConfig.gameState
                .screenWidth / qualityThreshold);
    }
}
