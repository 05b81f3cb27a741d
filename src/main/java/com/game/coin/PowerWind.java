/*
 * Prepares a kinematic wind power-up that moves left and bobs, created only when shouldSpawn
 * agrees using GameConfig.windSpawnChance. All size, speed and animation fields are assigned
 * first, then the wind frames are loaded once into game.assets and the coin explosion frames are
 * made sure to exist. create at the end receives both, along with the cached atlas. Any new
 * instance finds the frames already cached and skips the atlas lookup.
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

/**
 * Same setup as the other power-ups but stores its atlas in powerWindAtlas rather than a field
 * named for it.
 */
public class PowerWind extends MovingPlatform {
    public PowerWind(Game game, GameScreen gameScreen, float position, short collisionGroup) {
        super(game, gameScreen);
        this.collisionGroup = collisionGroup;
        this.type = 0;
        // Same 315 by 254 size as the magnet and plume; only the gem is taller.
        this.unscaledWidth = 315.0f;
        this.unscaledHeight = 254.0f;
        this.minPositionRatio = 0.45f;
        this.scale = 0.9f;
        this.spawnChance = GameConfig.windSpawnChance;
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
        // For scaleX 1.0 this gives -0.1 per unit, and speedY below gives -0.06.
        this.speedX = -((float) (game.scaleX * 0.1d));
        this.bobsVertically = true;
        this.verticalRange = 0.5f;
        this.speedY = (float) ((-0.06d) * game.scaleX);
        this.hasMoveAnim = true;
        this.movePending = true;
        this.moveAnimMode = 2;
        this.moveLooping = true;
        this.moveFrameDuration = 0.5f;
        // Seven x,y pairs in unscaled pixels describing the collision outline.
        this.shapeVertices.add(new float[] {165.0f, 217.0f, 115.0f, 200.0f, 85.0f, 145.0f, 127.0f, 72.0f, 199.0f, 76.0f, 233.0f, 150.0f, 211.0f, 197.0f});
        // Load the atlas once and collect its frames "1-1", "1-2", ...
        if (game.assets.powerWindFrames == null) {
            AssetLoader assetLoader = game.assets;
            // create below reads powerWindAtlas, so the two must name the same field.
            assetLoader.powerWindAtlas = assetLoader.assetManager2.get(assetLoader.imageDirectory + "/powers/powerWind.pack", TextureAtlas.class);
            // The map is assigned before the loop fills it, so a zero frame count still leaves it
            // non-null.
            assetLoader.powerWindFrames = new ObjectMap<>();
            // Runs once, for key 0 only.
            for (int i = 0; i <= 0; i++) {
                // Frame names run from "1-1" up to "1-" plus powerWindFrameCounts[0].
                TextureRegion[] regionArr = new TextureRegion[PowerConstants.powerWindFrameCounts[0]];
                for (int frame = 0; frame < PowerConstants.powerWindFrameCounts[0]; frame++) {
                    // Index frame maps to name "1-" plus frame plus 1; absent names give null
                    // entries.
                    regionArr[frame] = assetLoader.powerWindAtlas.findRegion(new StringBuilder(String.valueOf(1)).append("-").append(frame + 1).toString());
                }
                assetLoader.powerWindFrames.put(Integer.valueOf(i), regionArr);
            }
        }
        // Must happen before create, which takes the explosion frames as an argument.
        if (game.assets.coinExplosionFrames == null) {
            game.assets.loadCoinExplosion();
        }
        if (shouldSpawn()) {
            // The wind frames stay cached on game.assets even when shouldSpawn returns false.
            create(position, game.assets.powerWindFrames, game.assets.powerWindAtlas, (short) 606, game.assets.coinExplosionFrames, 2);
        }
    }
}
