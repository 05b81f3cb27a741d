package com.game.assets;

import com.badlogic.gdx.aPfvDQKvfmvAkEADQyjh.wOcUTORSzwwLyOOxDIvz;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.qOSkNpuxyPLCinzBWxQP;
import com.badlogic.gdx.utils.TFJlMbnVpFSCjcMyzSCu;
import com.game.obstacles.GameConstants;
import com.game.effects.pool.EffectConstants;

import java.util.ArrayList;

/**
 * Loads the game's image assets from the asset manager.
 */
public final class AssetLoader {

    public qOSkNpuxyPLCinzBWxQP batch;

    public TextureAtlas bottomTexture;
    public Texture cloudTexture2;
    public float screenWidth, screenHeight;
    public qOSkNpuxyPLCinzBWxQP buttonPlayRegion;

    /**
     * The menu assets: background, basket, medal, window and basket ball sprites,
     * and the atlases of the menu animations.
     */
    public Sprite cranesSheet;
    public TextureAtlas heartTexture;
    public Sprite basketSprite, medalSprite, windowSprite;
    public java.util.List<Sprite> basketBalls;
    public TextureAtlas fanAtlas;
    public TextureAtlas menuBallAtlas;
    public TextureAtlas ballGesturesAtlas;

    public TextureAtlas airBallonsAtlas;
    public TextureAtlas mistAtlas;
    public TextureAtlas stageAtlas;
    public TextureAtlas ufoAtlas;
    public TextureAtlas brokenGlassAtlas;

    /**
     * Animation frames, keyed by sequence index.
     * Regions are named "<sequence>-<frame>", both counted from 1.
     */
    public TFJlMbnVpFSCjcMyzSCu<Integer, TextureRegion[]> fanFrames;
    public TFJlMbnVpFSCjcMyzSCu<Integer, TextureRegion[]> menuBallFrames;
    public TFJlMbnVpFSCjcMyzSCu<Integer, TextureRegion[]> ballGestureFrames;
    public TFJlMbnVpFSCjcMyzSCu<Integer, TextureRegion[]> brokenGlassFrames;
    public TFJlMbnVpFSCjcMyzSCu<Integer, TextureRegion[]> airBallonFrames;
    public TFJlMbnVpFSCjcMyzSCu<Integer, TextureRegion[]> mistFrames;
    public TFJlMbnVpFSCjcMyzSCu<Integer, TextureRegion[]> stageFrames;
    public TFJlMbnVpFSCjcMyzSCu<Integer, TextureRegion[]> ufoFrames;

    public String imageDirectory = new String("data/images/"), assetPath;

    public AssetManager assetManager2;

    public wOcUTORSzwwLyOOxDIvz catchSound;


    private void loadUfoAssets() {

        // AssetManager.get throws unless this pack was queued and has finished loading, so these
        // loaders may run only after the manager has loaded every pack they read.
        ufoAtlas = assetManager2.get(imageDirectory + "/obstacles/ufo.pack", TextureAtlas.class);
        ufoFrames = new TFJlMbnVpFSCjcMyzSCu<Integer, TextureRegion[]>();

        for (int i = 0; i < 1; i++) {
            // Levels count from zero, so a level value of n means n + 1 frames; with ufoLevels[0]
            // = 3 the array takes regions "1-1" to "1-4". The same holds for stage, balloon and
            // mist frames.
            TextureRegion[] textureRegions = new TextureRegion[GameConstants.ufoLevels[i] + 1];
            // findRegion returns null when no region has the name, so a frame count larger than
            // the atlas holds leaves null slots here instead of failing.
            for (int j = 0; j < GameConstants.ufoLevels[i] + 1; j++)
                textureRegions[j] = ufoAtlas.findRegion((i + 1) + "-" + (j + 1));
            // The map key is the zero-based index i while the region name uses i + 1, so key 0
            // holds the frames named "1-1", "1-2" and so on.
            ufoFrames.bmkdaYBWvkYJEvbMhGDJ(i, textureRegions);
        }

    }

    private void loadStageAssets() {

        stageAtlas = assetManager2.get(imageDirectory + "/obstacles/stage.pack", TextureAtlas.class);
        stageFrames = new TFJlMbnVpFSCjcMyzSCu<Integer, TextureRegion[]>();

        for (int i = 0; i < 1; i++) {
            TextureRegion[] textureRegions = new TextureRegion[GameConstants.stageLevels[i] + 1];
            for (int j = 0; j < GameConstants.stageLevels[i] + 1; j++)
                textureRegions[j] = stageAtlas.findRegion((i + 1) + "-" + (j + 1));
            stageFrames.bmkdaYBWvkYJEvbMhGDJ(i, textureRegions);
        }

    }

    private void loadAirBallonAssets() {

        airBallonsAtlas = assetManager2.get(imageDirectory + "/obstacles/airBallons.pack", TextureAtlas.class);
        airBallonFrames = new TFJlMbnVpFSCjcMyzSCu<Integer, TextureRegion[]>();

        // Four balloon sequences are read, so airBallonLevels needs at least four entries or this
        // throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < 4; i++) {
            TextureRegion[] textureRegions = new TextureRegion[GameConstants.airBallonLevels[i] + 1];
            for (int j = 0; j < GameConstants.airBallonLevels[i] + 1; j++)
                textureRegions[j] = airBallonsAtlas.findRegion((i + 1) + "-" + (j + 1));
            airBallonFrames.bmkdaYBWvkYJEvbMhGDJ(i, textureRegions);
        }

    }

    public final void loadMistAssets() {

        mistAtlas = assetManager2.get(imageDirectory + "/obstacles/mist.pack", TextureAtlas.class);
        mistFrames = new TFJlMbnVpFSCjcMyzSCu<Integer, TextureRegion[]>();
        for (int i = 0; i < 1; i++) {
            TextureRegion[] textureRegions = new TextureRegion[GameConstants.mistLevels[i] + 1];
            for (int j = 0; j < GameConstants.mistLevels[i] + 1; j++)
                textureRegions[j] = mistAtlas.findRegion((i + 1) + "-" + (j + 1));
            mistFrames.bmkdaYBWvkYJEvbMhGDJ(i, textureRegions);
        }

    }

    private TextureAtlas loadLoaderScreen() {
        return  assetManager2.get(imageDirectory + "/load/loaderScreen.pack", TextureAtlas.class);

    }

    private Texture loadCloud() {
        return  assetManager2.get(imageDirectory + "/load/cloud.png", Texture.class);
    }

    private void loadMenuAssets() {

        TextureAtlas cranesAtlas = assetManager2.get(imageDirectory + "/menu/menuBackground.pack", TextureAtlas.class);
        // The menu sprites depend on the region names "background", "basket", "medal" and "window"
        // being present, since findRegion returns null for a missing name.
        cranesSheet = new Sprite(cranesAtlas.findRegion("background"));
        cranesSheet.aPfvDQKvfmvAkEADQyjh(screenWidth, screenHeight);
        cranesSheet.qOSkNpuxyPLCinzBWxQP(-screenWidth / 2, -screenHeight / 2);

        heartTexture = assetManager2.get(imageDirectory + "/menu/menu.pack", TextureAtlas.class);
        basketSprite = new Sprite(heartTexture.findRegion("basket"));
        basketSprite.aPfvDQKvfmvAkEADQyjh(screenWidth * 0.3125f, screenHeight * 0.57f);
        basketSprite.qOSkNpuxyPLCinzBWxQP(-screenWidth / 2, -screenHeight / 2);
        medalSprite = new Sprite(heartTexture.findRegion("medal"));
        windowSprite = new Sprite(heartTexture.findRegion("window"));

        basketBalls = new ArrayList<Sprite>();
        // List index i holds region "basketBall" + (i + 1), so basketBalls.get(0) is
        // "basketBall1"; all eleven names must exist in menu.pack.
        for (int i = 0; i < 11; i++)
            basketBalls.add(new Sprite(heartTexture.findRegion("basketBall" + (i + 1))));
        loadButtonPlay();

        fanAtlas = assetManager2.get(imageDirectory + "/menu/fan.pack", TextureAtlas.class);
        fanFrames = new TFJlMbnVpFSCjcMyzSCu<Integer, TextureRegion[]>();
        for (int i = 0; i < 1; i++) {
            // Unlike the obstacle loaders, sequenceI[i] is the frame count itself with no frame
            // added; a value of 5 reads regions "1-1" to "1-5".
            TextureRegion[] textureRegions = new TextureRegion[EffectConstants.sequenceI[i]];
            for (int j = 0; j < EffectConstants.sequenceI[i]; j++)
                textureRegions[j] = fanAtlas.findRegion((i + 1) + "-" + (j + 1));
            fanFrames.bmkdaYBWvkYJEvbMhGDJ(i, textureRegions);
        }

        menuBallAtlas = assetManager2.get(imageDirectory + "/menu/menuBall.pack", TextureAtlas.class);
        menuBallFrames = new TFJlMbnVpFSCjcMyzSCu<Integer, TextureRegion[]>();
        // Four sequences are read here and for ball gestures, so sequenceJ and sequenceK each need
        // at least four entries.
        for (int i = 0; i < 4; i++) {
            TextureRegion[] textureRegions = new TextureRegion[EffectConstants.sequenceJ[i]];
            for (int j = 0; j < EffectConstants.sequenceJ[i]; j++)
                textureRegions[j] = menuBallAtlas.findRegion((i + 1) + "-" + (j + 1));
            menuBallFrames.bmkdaYBWvkYJEvbMhGDJ(i, textureRegions);
        }

        ballGesturesAtlas = assetManager2.get(imageDirectory + "/menu/ballGestures.pack", TextureAtlas.class);
        ballGestureFrames = new TFJlMbnVpFSCjcMyzSCu<Integer, TextureRegion[]>();
        for (int i = 0; i < 4; i++) {
            TextureRegion[] textureRegions = new TextureRegion[EffectConstants.sequenceK[i]];
            for (int j = 0; j < EffectConstants.sequenceK[i]; j++)
                textureRegions[j] = ballGesturesAtlas.findRegion((i + 1) + "-" + (j + 1));
            ballGestureFrames.bmkdaYBWvkYJEvbMhGDJ(i, textureRegions);
        }

        brokenGlassAtlas = assetManager2.get(imageDirectory + "/animations/brokenGlass.pack", TextureAtlas.class);
        brokenGlassFrames = new TFJlMbnVpFSCjcMyzSCu<Integer, TextureRegion[]>();
        for (int i = 0; i < 1; i++) {
            TextureRegion[] textureRegions = new TextureRegion[EffectConstants.sequenceL[i]];
            for (int j = 0; j < EffectConstants.sequenceL[i]; j++)
                textureRegions[j] = brokenGlassAtlas.findRegion((i + 1) + "-" + (j + 1));
            brokenGlassFrames.bmkdaYBWvkYJEvbMhGDJ(i, textureRegions);
        }

    }

}
