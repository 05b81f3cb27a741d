/*
 * Sets up a destructible dynamic obstacle outlined by three polygons. On first construction it
 * loads eight animation frame sets into the shared assets. It is built only when a random roll
 * passes the spawn chance.
 */
package com.game.obstacles;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.ObjectMap;
import com.game.GameConfig;
import com.game.Game;
import com.game.assets.AssetLoader;
import com.game.level.GameScreen;

public class TrafficSignal extends ChainSegment {
    public TrafficSignal(Game game, GameScreen bodySpriteSync, float xOffset, float yOffset, short filterGroup, int direction, int bodyType) {
        super(game, bodySpriteSync);
        this.filterGroup = filterGroup;
        sourceWidth = 167.0f;
        sourceHeight = 500.0f;
        hidden = false;
        spawnChance = GameConfig.chanceI;
        mode = 1;
        bodyShape = com.badlogic.gdx.physics.box2d.BodyDef.BodyType.DynamicBody;
        animated = false;
        // Density is the screen's ball density divided by 1.5, e.g. 3.0 becomes 2.0.
        density = bodySpriteSync.ballDensity / 1.5f;
        spawnsInGroup = false;
        minSpawnGap = 0.2f;
        spawnGapRange = 0.5f;
        destructible = true;
        animType = 0;
        loopFlag = false;
        explosionFrameDuration = 0.05f;
        explosionDuration = 1.0f;
        stretchFactor = 4.0f;

        // These are flat x,y vertex pairs: a base from y 0 to 14, a post from 14 to 334, and an
        // eight-point outline from 334 to 500. That top height matches sourceHeight.
        polygonVertices.add(new float[]{7.0f, 0.0f, 160.0f, 0.0f, 160.0f, 14.0f, 7.0f, 14.0f});
        polygonVertices.add(new float[]{76.0f, 14.0f, 88.0f, 14.0f, 88.0f, 334.0f, 76.0f, 334.0f});
        polygonVertices.add(new float[]{83.0f, 500.0f, 25.0f, 466.0f, 0.0f, 415.0f, 28.0f, 372.0f, 83.0f, 334.0f, 141.0f, 371.0f, 164.0f, 416.0f, 134.0f, 466.0f});

        // Loads the signal atlas and its regions once, on first use.
        if (game.assets.trafficSignalRegions == null) {
            AssetLoader assets = game.assets;
            assets.trafficSignalAtlas = assets.assetManager2.get(assets.imageDirectory + "/obstacles/trafficSignals.pack", TextureAtlas.class);
            assets.trafficSignalRegions = new ObjectMap<>();
            // Eight variants are keyed 0 to 7. Variant i gets signalMaxFrameIndex[i] + 1 frames
            // with one-based names, e.g. i 0 with a maximum index of 2 loads regions 1-1, 1-2 and
            // 1-3.
            for (int i = 0; i < 8; i++) {
                TextureRegion[] frames = new TextureRegion[GameConstants.signalMaxFrameIndex[i] + 1];
                for (int j = 0; j < GameConstants.signalMaxFrameIndex[i] + 1; j++) {
                    frames[j] = assets.trafficSignalAtlas.findRegion((i + 1) + "-" + (j + 1));
                }
                assets.trafficSignalRegions.put(Integer.valueOf(i), frames);
            }
            // Explosion frames load in the same once-only block, ahead of build, which takes
            // fireExplosionFrames.
            game.assets.loadFireExplosions();
        }
        // When the roll fails, build is skipped and the instance stays unbuilt.
        if (canSwing(direction, bodyType)) {
            build(xOffset, yOffset, game.assets.trafficSignalRegions, game.assets.trafficSignalAtlas, (short) 8, (short) 1024, (short) -1, game.assets.fireExplosionFrames, 1);
        }
    }

    @Override
    public final boolean canSwing(int direction, int bodyType) {
        // Both arguments are ignored. The check passes when Math.random, which lies in [0,1), is
        // at or below the reread chance, e.g. a chance of 0.3 passes a roll of 0.25 and fails 0.4.
        // A chance of 1 or more always passes.
        spawnChance = GameConfig.chanceI;
        return (float) Math.random() <= spawnChance;
    }
}
