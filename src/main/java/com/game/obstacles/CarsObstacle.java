/*
 * Sets up a dynamic, animated, destructible car obstacle by filling in fields inherited from
 * ChainSegment, then passing them to build. The first instance constructed loads the shared car
 * atlas, the per-type frame arrays and the fire explosion frames into game.assets, guarded by
 * carRegions being null, so later instances reuse them. build runs only after the fields and
 * assets are in place, and only when canSwing wins a random roll against GameConfig.chanceA;
 * otherwise the object is left without a built body.
 */
package com.game.obstacles;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.utils.ObjectMap;
import com.game.Game;
import com.game.GameConfig;
import com.game.assets.AssetLoader;
import com.game.level.GameScreen;

public class CarsObstacle extends ChainSegment {

    public CarsObstacle(Game game, GameScreen gameScreen, float startX, float startY, short filterGroup, int itemId, int typeId) {
        super(game, gameScreen);
        this.filterGroup = filterGroup;
        this.bodyShape = BodyDef.BodyType.DynamicBody;
        this.animated = true;
        this.animPlaying = false;
        this.animKind = 0;
        this.animLooping = true;
        this.frameInterval = 2.0f;
        this.frameDuration = 0.1f;
        this.spawnsInGroup = true;
        this.groupChance = 0.5f;
        this.maxGroupSize = 2;
        this.minSpawnGap = 0.2f;
        this.spawnGapRange = 0.5f;
        this.sourceWidth = 601.0f;
        this.sourceHeight = 248.0f;
        this.frameDelay = 10.0f;
        this.maxSteps = 0.4f;
        this.hidden = false;
        this.spawnChance = GameConfig.chanceA;
        this.mode = 1;
        this.destructible = true;
        this.animType = 0;
        this.loopFlag = false;
        this.explosionFrameDuration = 0.05f;
        this.explosionDuration = 1.0f;
        this.stretchFactor = 3.0f;
        // Eight x,y pairs in source-image pixels, each inside the 601 by 248 box set by
        // sourceWidth and sourceHeight.
        this.polygonVertices.add(new float[]{4.0f, 61.0f, 29.0f, 141.0f, 273.0f, 241.0f, 512.0f, 239.0f, 578.0f, 169.0f, 596.0f, 90.0f, 480.0f, 11.0f, 106.0f, 8.0f});
        // Load the cars atlas and the frames of each car type on first use
        if (game.assets.carRegions == null) {
            AssetLoader assetLoader = game.assets;
            assetLoader.carsAtlas = assetLoader.assetManager2.get(assetLoader.imageDirectory + "/obstacles/Cars.pack", TextureAtlas.class);
            assetLoader.carRegions = new ObjectMap<>();
            for (int i = 0; i < 3; i++) {
                // Each car type gets carVariantMax[i] + 1 frames. With every entry at 1 that is
                // two frames: regions 1-1 and 1-2 for type 0, up to 3-1 and 3-2 for type 2.
                TextureRegion[] frames = new TextureRegion[GameConstants.carVariantMax[i] + 1];
                for (int j = 0; j < GameConstants.carVariantMax[i] + 1; j++) {
                    frames[j] = assetLoader.carsAtlas.findRegion(new StringBuilder(String.valueOf(i + 1)).append("-").append(j + 1).toString());
                }
                assetLoader.carRegions.put(Integer.valueOf(i), frames);
            }
            // Explosion frames load in the same first-use block, so they are ready before build
            // receives them.
            game.assets.loadFireExplosions();
        }
        if (canSwing(itemId, typeId)) {
            build(startX, startY, game.assets.carRegions, game.assets.carsAtlas, (short) 3, (short) 8, (short) 1667, game.assets.fireExplosionFrames, 1);
        }
    }

    @Override
    public final boolean canSwing(int itemId, int typeId) {
        // spawnChance is reset from GameConfig on every call, and the ids are ignored. Math.random
        // is in [0, 1), so a chance of 0.3 passes about 30% of calls and a chance of 1 or more
        // always passes.
        this.spawnChance = GameConfig.chanceA;
        return ((float) Math.random()) <= this.spawnChance;
    }
}
