/*
 * Builds a kinematic power-up that drifts left while bobbing both ways, appearing only by chance
 * from GameConfig.gemSpawnChance. The constructor first sets size, motion and animation fields,
 * then fills the frame cache on game.assets if it is still empty, makes sure the coin explosion
 * frames exist, and only then asks shouldSpawn whether to call create. Frames are therefore loaded
 * even when no body is made.
 */
package com.game.coin;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.utils.ObjectMap;
import com.game.Game;
import com.game.GameConfig;
import com.game.assets.AssetLoader;
import com.game.level.GameScreen;

public class PowerGem extends MovingPlatform {
    public PowerGem(Game game, GameScreen gameScreen, float position, short collisionGroup) {
        super(game, gameScreen);
        this.collisionGroup = collisionGroup;
        this.type = 0;
        this.unscaledWidth = 315.0f;
        this.unscaledHeight = 284.0f;
        this.minPositionRatio = 0.45f;
        this.scale = 0.9f;
        this.spawnChance = GameConfig.gemSpawnChance;
        this.moveMode = 2;
        this.bodyType = BodyDef.BodyType.KinematicBody;
        this.hasSecondaryAnim = true;
        this.secondAnimMode = 0;
        this.secondAnimLooping = false;
        this.secondFrameDuration = 0.05f;
        this.secondAnimDelay = 1.0f;
        this.growFactor = 4.0f;
        this.bobsHorizontally = true;
        this.paused = true;
        // Both speeds scale with game.scaleX; for scaleX 2.0 this gives speedX -0.2 and speedY
        // -0.12.
        this.speedX = -((float) (game.scaleX * 0.1d));
        this.bobsVertically = true;
        this.verticalRange = 0.5f;
        this.speedY = (float) ((-0.06d) * game.scaleX);
        this.hasMoveAnim = true;
        this.movePending = true;
        this.moveAnimMode = 2;
        this.moveLooping = true;
        this.moveFrameDuration = 0.5f;
        // Fourteen values read as seven x,y pairs, all inside the 315 by 284 unscaled size.
        this.shapeVertices.add(new float[] {165.0f, 217.0f, 115.0f, 200.0f, 85.0f, 145.0f, 127.0f, 72.0f, 199.0f, 76.0f, 233.0f, 150.0f, 211.0f, 197.0f});
        // Load the atlas once and collect its frames "1-1", "1-2", ...
        if (game.assets.powerGemFrames == null) {
            AssetLoader assetLoader = game.assets;
            assetLoader.powerGemAtlas = assetLoader.assetManager2.get(assetLoader.imageDirectory + "/powers/powerGem.pack", TextureAtlas.class);
            assetLoader.powerGemFrames = new ObjectMap<>();
            // Runs once, with i equal to 0, so the map ends up holding the single key 0.
            for (int i = 0; i <= 0; i++) {
                // Frame count is powerGemFrameCounts[0]; names start at "1-1" for frame 0.
                TextureRegion[] regionArr = new TextureRegion[PowerConstants.powerGemFrameCounts[0]];
                for (int frame = 0; frame < PowerConstants.powerGemFrameCounts[0]; frame++) {
                    // The prefix is the constant 1, not i; with a count of 3 the names would be
                    // "1-1", "1-2" and "1-3" at indices 0 to 2. findRegion yields null for a name
                    // the atlas lacks.
                    regionArr[frame] = assetLoader.powerGemAtlas.findRegion(new StringBuilder(String.valueOf(1)).append("-").append(frame + 1).toString());
                }
                assetLoader.powerGemFrames.put(Integer.valueOf(i), regionArr);
            }
        }
        // create below takes these explosion frames, so they must be loaded before that call.
        if (game.assets.coinExplosionFrames == null) {
            game.assets.loadCoinExplosion();
        }
        if (shouldSpawn()) {
            // Runs only when shouldSpawn agrees; the atlas and frames loaded above stay cached on
            // game.assets either way.
            create(position, game.assets.powerGemFrames, game.assets.powerGemAtlas, (short) 608, game.assets.coinExplosionFrames, 2);
        }
    }
}
