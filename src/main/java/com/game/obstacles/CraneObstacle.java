/*
 * Sets up a dynamic, destructible crane obstacle. The constructor fills inherited fields with its
 * source image size, four collision polygons, one section outline and joint parameters, then calls
 * build only when a random draw passes. The first crane loads the crane atlas into shared
 * AssetLoader fields, and later instances reuse those frame arrays. canSwing rereads
 * GameConfig.chanceD on every call, so the config value in force at construction decides whether
 * this crane is built.
 */
package com.game.obstacles;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.utils.ObjectMap;
import com.game.Game;
import com.game.GameConfig;
import com.game.assets.AssetLoader;
import com.game.level.GameScreen;

public class CraneObstacle extends ChainSegment {

    public CraneObstacle(Game game, GameScreen gameScreen, float x, float y, short fixedGroup, int score, int level) {
        super(game, gameScreen);

        filterGroup = fixedGroup;

        sourceWidth = 831;
        sourceHeight = 662;

        frameDelay = 10f;
        maxSteps = 0.4f;
        hidden = false;

        stopped = true;
        spawnChance = GameConfig.chanceD;

        mode = 1;
        bodyShape = BodyType.DynamicBody;

        minSpawnGap = 0.3f;
        spawnGapRange = 0.5f;
        destructible = true;
        animType = 0;
        loopFlag = false;
        explosionFrameDuration=0.05f;
        explosionDuration=1;
        stretchFactor=3;

        // Each polygon is a run of x,y pairs in the pixel space of the 831 by 662 source image,
        // and together they trace the crane outline.
        polygonVertices.add(new float[]{403,2,828,75,816,131,468,333,342,313,292,258,269,175,272,74});
        polygonVertices.add(new float[]{656,131,814,134,729,280,477,497,276,555});
        polygonVertices.add(new float[]{816,133,816,306,729,281});
        polygonVertices.add(new float[]{476,480,498,505,492,532,28,650,0,650,4,630});

        // The section outline fits a 37 by 365 pixel box, which matches the size given in
        // sectionSizes.
        sectionData.add(new float[]{19,0,37,14,20,365,15,365,0,14});

        sectionSizes.add(new float[]{37,365});

        jointParams.add(new float[]{0.06f,0.03f,1,0f,0.5f, 90,240,300, 0.5f,0.5f});

        // Because of the null check, the atlas is read only once per AssetLoader; the pack must
        // already be loaded in assetManager2, since get only returns a loaded asset.
        if(game.assets.craneRegions==null) {
            // Load the crane atlas once and build one frame array per crane type
            AssetLoader assets = game.assets;
            assets.cranesAtlas = assets.assetManager2.get(assets.imageDirectory + "/obstacles/cranes.pack", TextureAtlas.class);
            assets.craneRegions = new ObjectMap<>();
            // Region names take the form "type-frame", counting from one, so type 0 frame 0 reads
            // "1-1" and type 3 frame 2 reads "4-3"; each array holds craneMaxFrameIndex[type]+1
            // frames.
            for (int type = 0; type < 4; type++) {
                TextureRegion[] frames = new TextureRegion[GameConstants.craneMaxFrameIndex[type] + 1];
                for (int frame = 0; frame < GameConstants.craneMaxFrameIndex[type] + 1; frame++) {
                    frames[frame] = assets.cranesAtlas.findRegion((type + 1) + "-" + (frame + 1));
                }
                assets.craneRegions.put(Integer.valueOf(type), frames);
            }
            // Fire explosion frames are loaded here because the build call below passes
            // fireExplosionFrames.
            game.assets.loadFireExplosions();
        }

        // If the draw fails, build is skipped and the object exists without being built.
        if(canSwing(score, level))
            build(x,y,game.assets.craneRegions, game.assets.cranesAtlas,(short)4,(short)16,(short)1667,game.assets.fireExplosionFrames,1);
    }

    @Override
    public final boolean canSwing(int score, int level) {
        spawnChance = GameConfig.chanceD;
        // Math.random returns a value in [0,1), so a chance of 0.3 passes about 30 percent of the
        // time and a chance of 1 always passes.
        return ((float) Math.random()<=spawnChance);
    }
}
