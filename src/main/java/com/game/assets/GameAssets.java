/*
 * Holds the game's shared fonts, sounds, music streams and texture atlases as public mutable
 * fields, next to the AssetManager, and releases them all in one teardown pass. Code outside this
 * class reads and assigns the fields directly, so any of them may be null until something stores a
 * resource in it. The teardown disposes the AssetManager first, then disposes the fields that hold
 * a value, and only after that sets the fields to null, so later reads see null rather than a
 * released handle.
 */
package com.game.assets;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

/**
 * Final, with no constructor of its own, so every field starts null and stays null until outside
 * code assigns it.
 */
public final class GameAssets {
    /**
     * The numbered Sound, TextureAtlas and BitmapFont fields are plain public slots with no
     * behaviour here; disposeAll disposes each one only when it is not null, so leaving one
     * unassigned is allowed.
     */
    public Sound sound6;
    public TextureAtlas atlas9;
    public TextureAtlas atlas3;
    public TextureAtlas atlas12;
    public TextureAtlas atlas13;
    public Sound sound4;
    public TextureAtlas atlas19;
    public TextureAtlas atlas28;
    public TextureAtlas atlas14;
    public Sound sound9;
    public TextureAtlas atlas5;
    public TextureAtlas atlas26;
    public TextureAtlas atlas20;
    public TextureAtlas atlas21;
    public TextureAtlas atlas29;
    public TextureAtlas atlas22;
    public Sound sound5;
    public TextureAtlas atlas2;
    public TextureAtlas atlas23;
    public TextureAtlas atlas1;
    public TextureAtlas atlas7;
    public BitmapFont font3;
    /**
     * Music is streamed audio, unlike Sound, which is held fully in memory; both hold native audio
     * resources that are freed only by dispose.
     */
    public com.badlogic.gdx.audio.Music music;
    public BitmapFont font4;
    public TextureAtlas atlas8;
    public Sound sound8;
    public TextureAtlas atlas27;
    public TextureAtlas atlas4;
    public Sound sound1;
    public Sound sound3;
    public TextureAtlas atlas6;
    public TextureAtlas atlas18;
    public BitmapFont font6;
    public BitmapFont font7;
    public BitmapFont font2;
    public TextureAtlas atlas17;
    public BitmapFont font1;
    public BitmapFont font5;
    /**
     * disposeAll calls dispose on this field without a null check, so it must be assigned before
     * teardown runs.
     */
    public AssetManager assetManager;
    public TextureAtlas atlas25;
    public TextureAtlas atlas24;
    public Sound sound2;
    public TextureAtlas atlas15;
    public TextureAtlas atlas16;
    public TextureAtlas atlas11;
    public Sound sound7;
    public TextureAtlas atlas10;

    // The resources below are the loader fields of the same names that Game.dispose releases.
    public BitmapFont secondarySound, stageTwo, clockSprite, pausedWindowRegion, creditsWindowRegion;
    /**
     * Several are declared to a line, but disposeAll still checks, disposes and clears each one on
     * its own.
     */
    public Sound alarmCarSound, plumeIcon, magnetIcon, camera, catchSound, plumeFrames;
    public com.badlogic.gdx.audio.Music trafficConeSheet, gameMusic;
    /**
     * Disposing a TextureAtlas frees the textures behind all of its regions, so no region taken
     * from these atlases may be drawn after teardown.
     */
    public TextureAtlas buttonPlayAtlas, clockAtlas, fireAtlas, groundsAtlas, generalAtlas, magnetsAtlas, menuBallAtlas,
            mistAtlas, powerMagnetAtlas, powerPlumeAtlas, propulsionAtlas, scalesAtlas, ufoAtlas, windAtlas,
            lostWindowAtlas, pausedWindowAtlas, trafficSignalAtlas, tireAtlas, stageAtlas, powerGemAtlas;

    // Releases every loaded resource and clears the references to it.
    private void disposeAll() {
        // AssetManager.dispose unloads every asset the manager tracks and stops its loading work;
        // because this call is unguarded, a null assetManager throws NullPointerException here
        // before any other resource is freed.
        assetManager.dispose();
        // Each guard skips a field that was never assigned, since calling dispose on null would
        // throw and abort all the releases after it.
        if (secondarySound != null) {
            secondarySound.dispose();
        }
        // The checks from here to creditsWindowRegion cover the BitmapFont fields; disposing a
        // font frees the textures of its glyph pages.
        if (font1 != null) {
            font1.dispose();
        }
        if (font2 != null) {
            font2.dispose();
        }
        if (font3 != null) {
            font3.dispose();
        }
        if (stageTwo != null) {
            stageTwo.dispose();
        }
        if (clockSprite != null) {
            clockSprite.dispose();
        }
        if (font4 != null) {
            font4.dispose();
        }
        if (font5 != null) {
            font5.dispose();
        }
        if (font6 != null) {
            font6.dispose();
        }
        if (font7 != null) {
            font7.dispose();
        }
        if (pausedWindowRegion != null) {
            pausedWindowRegion.dispose();
        }
        if (creditsWindowRegion != null) {
            creditsWindowRegion.dispose();
        }
        // The first three numbered atlases are released here, ahead of the sounds, while the rest
        // of the atlases come after the audio.
        if (atlas1 != null) {
            atlas1.dispose();
        }
        if (atlas2 != null) {
            atlas2.dispose();
        }
        if (atlas3 != null) {
            atlas3.dispose();
        }
        // From here through plumeFrames the fields are Sound objects, and dispose frees the sample
        // data each one keeps loaded in the audio backend.
        if (alarmCarSound != null) {
            alarmCarSound.dispose();
        }
        if (sound1 != null) {
            sound1.dispose();
        }
        if (sound2 != null) {
            sound2.dispose();
        }
        if (sound3 != null) {
            sound3.dispose();
        }
        if (sound4 != null) {
            sound4.dispose();
        }
        if (sound5 != null) {
            sound5.dispose();
        }
        if (plumeIcon != null) {
            plumeIcon.dispose();
        }
        if (sound6 != null) {
            sound6.dispose();
        }
        if (sound7 != null) {
            sound7.dispose();
        }
        if (magnetIcon != null) {
            magnetIcon.dispose();
        }
        if (sound8 != null) {
            sound8.dispose();
        }
        if (camera != null) {
            camera.dispose();
        }
        if (catchSound != null) {
            catchSound.dispose();
        }
        if (plumeFrames != null) {
            plumeFrames.dispose();
        }
        // trafficConeSheet, gameMusic and music are Music objects, and dispose releases their open
        // streams; sound9 sits between them but is a Sound.
        if (trafficConeSheet != null) {
            trafficConeSheet.dispose();
        }
        if (sound9 != null) {
            sound9.dispose();
        }
        if (gameMusic != null) {
            gameMusic.dispose();
        }
        if (music != null) {
            music.dispose();
        }
        // Only TextureAtlas fields follow, numbered and named ones mixed together.
        if (atlas4 != null) {
            atlas4.dispose();
        }
        if (atlas5 != null) {
            atlas5.dispose();
        }
        if (atlas6 != null) {
            atlas6.dispose();
        }
        if (atlas7 != null) {
            atlas7.dispose();
        }
        if (atlas8 != null) {
            atlas8.dispose();
        }
        if (atlas9 != null) {
            atlas9.dispose();
        }
        if (buttonPlayAtlas != null) {
            buttonPlayAtlas.dispose();
        }
        if (atlas10 != null) {
            atlas10.dispose();
        }
        if (clockAtlas != null) {
            clockAtlas.dispose();
        }
        if (atlas11 != null) {
            atlas11.dispose();
        }
        if (atlas12 != null) {
            atlas12.dispose();
        }
        if (atlas13 != null) {
            atlas13.dispose();
        }
        if (atlas14 != null) {
            atlas14.dispose();
        }
        if (atlas15 != null) {
            atlas15.dispose();
        }
        if (fireAtlas != null) {
            fireAtlas.dispose();
        }
        if (groundsAtlas != null) {
            groundsAtlas.dispose();
        }
        if (atlas16 != null) {
            atlas16.dispose();
        }
        if (atlas17 != null) {
            atlas17.dispose();
        }
        if (generalAtlas != null) {
            generalAtlas.dispose();
        }
        if (magnetsAtlas != null) {
            magnetsAtlas.dispose();
        }
        if (atlas18 != null) {
            atlas18.dispose();
        }
        if (menuBallAtlas != null) {
            menuBallAtlas.dispose();
        }
        if (mistAtlas != null) {
            mistAtlas.dispose();
        }
        if (atlas19 != null) {
            atlas19.dispose();
        }
        if (atlas20 != null) {
            atlas20.dispose();
        }
        if (powerMagnetAtlas != null) {
            powerMagnetAtlas.dispose();
        }
        if (powerPlumeAtlas != null) {
            powerPlumeAtlas.dispose();
        }
        if (atlas21 != null) {
            atlas21.dispose();
        }
        if (atlas22 != null) {
            atlas22.dispose();
        }
        if (atlas23 != null) {
            atlas23.dispose();
        }
        if (propulsionAtlas != null) {
            propulsionAtlas.dispose();
        }
        if (atlas24 != null) {
            atlas24.dispose();
        }
        if (scalesAtlas != null) {
            scalesAtlas.dispose();
        }
        if (atlas25 != null) {
            atlas25.dispose();
        }
        if (ufoAtlas != null) {
            ufoAtlas.dispose();
        }
        if (windAtlas != null) {
            windAtlas.dispose();
        }
        if (atlas26 != null) {
            atlas26.dispose();
        }
        if (atlas27 != null) {
            atlas27.dispose();
        }
        if (lostWindowAtlas != null) {
            lostWindowAtlas.dispose();
        }
        if (pausedWindowAtlas != null) {
            pausedWindowAtlas.dispose();
        }
        if (atlas28 != null) {
            atlas28.dispose();
        }
        if (windAtlas != null) {
            windAtlas.dispose();
        }
        if (windAtlas != null) {
            windAtlas.dispose();
        }
        if (trafficSignalAtlas != null) {
            trafficSignalAtlas.dispose();
        }
        if (tireAtlas != null) {
            tireAtlas.dispose();
        }
        if (atlas29 != null) {
            atlas29.dispose();
        }
        if (stageAtlas != null) {
            stageAtlas.dispose();
        }
        if (powerGemAtlas != null) {
            powerGemAtlas.dispose();
        }
        // Clearing starts only after every dispose call has returned, so if a dispose throws, all
        // fields are still set; nulling drops the references to released objects so they can be
        // garbage collected and other code sees null instead of a disposed handle.
        atlas28 = null;
        pausedWindowAtlas = null;
        lostWindowAtlas = null;
        atlas27 = null;
        atlas26 = null;
        windAtlas = null;
        ufoAtlas = null;
        atlas25 = null;
        trafficSignalAtlas = null;
        atlas29 = null;
        tireAtlas = null;
        stageAtlas = null;
        tireAtlas = null;
        scalesAtlas = null;
        atlas24 = null;
        propulsionAtlas = null;
        atlas23 = null;
        atlas22 = null;
        atlas21 = null;
        powerPlumeAtlas = null;
        powerMagnetAtlas = null;
        atlas20 = null;
        powerGemAtlas = null;
        atlas19 = null;
        mistAtlas = null;
        menuBallAtlas = null;
        atlas18 = null;
        magnetsAtlas = null;
        atlas17 = null;
        generalAtlas = null;
        atlas16 = null;
        groundsAtlas = null;
        fireAtlas = null;
        atlas15 = null;
        atlas14 = null;
        atlas13 = null;
        atlas12 = null;
        atlas11 = null;
        clockAtlas = null;
        atlas10 = null;
        buttonPlayAtlas = null;
        atlas9 = null;
        atlas8 = null;
        atlas7 = null;
        // assetManager is cleared along with the rest, so after this method returns, a second call
        // throws at its first statement unless a new manager has been assigned.
        assetManager = null;
        secondarySound = null;
        font1 = null;
        font2 = null;
        font3 = null;
        stageTwo = null;
        clockSprite = null;
        font4 = null;
        font5 = null;
        font6 = null;
        font7 = null;
        pausedWindowRegion = null;
        creditsWindowRegion = null;
        atlas1 = null;
        atlas2 = null;
        atlas3 = null;
        alarmCarSound = null;
        sound1 = null;
        sound2 = null;
        sound3 = null;
        sound4 = null;
        sound5 = null;
        plumeIcon = null;
        sound6 = null;
        sound7 = null;
        magnetIcon = null;
        sound8 = null;
        camera = null;
        catchSound = null;
        plumeFrames = null;
        trafficConeSheet = null;
        sound9 = null;
        gameMusic = null;
        music = null;
        // atlas4 to atlas6 are cleared last; their place in the order has no effect, because
        // nothing reads the fields while they are being cleared.
        atlas4 = null;
        atlas5 = null;
        atlas6 = null;
    }
}
