/*
 * Sets up a kinematic plume power-up that drifts left and bobs, spawning by chance from
 * GameConfig.plumeSpawnChance. The constructor assigns its motion and animation fields, fills the
 * plume frame cache on game.assets if empty, ensures the coin explosion frames are loaded, and
 * calls create only when shouldSpawn allows. Because the cache is checked for null, the atlas
 * lookup and frame scan happen once for all plume instances.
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
 * Kinematic power-up that drifts left while bobbing; frames are cached on game.assets and
 * reused by later instances.
 */
public class PowerPlume extends MovingPlatform {
    public PowerPlume(Game game, GameScreen gameScreen, float position, short collisionGroup) {
        super(game, gameScreen);
        this.collisionGroup = collisionGroup;
        this.type = 0;
        this.unscaledWidth = 315.0f;
        this.unscaledHeight = 254.0f;
        this.minPositionRatio = 0.45f;
        this.scale = 0.9f;
        // Read by shouldSpawn near the end, so it must be set before that call.
        this.spawnChance = GameConfig.plumeSpawnChance;
        this.moveMode = 2;
        this.bodyType = BodyDef.BodyType.KinematicBody;
        this.hasMoveAnim = false;
        this.hasSecondaryAnim = true;
        this.secondAnimMode = 0;
        this.secondAnimLooping = false;
        this.secondFrameDuration = 0.05f;
        this.secondAnimDelay = 1.0f;
        this.growFactor = 4.0f;
        this.bobsHorizontally = true;
        this.paused = true;
        // Horizontal drift scales with game.scaleX: scaleX 2.0 gives -0.2 here, and speedY below
        // gives -0.12.
        this.speedX = -((float) (game.scaleX * 0.1d));
        this.bobsVertically = true;
        this.verticalRange = 0.5f;
        this.speedY = (float) ((-0.06d) * game.scaleX);
        this.hasMoveAnim = true;
        this.movePending = true;
        this.moveAnimMode = 2;
        this.moveLooping = true;
        this.moveFrameDuration = 0.5f;
        // Seven x,y pairs; x spans 85 to 233 and y spans 72 to 217, inside the 315 by 254 unscaled
        // size.
        this.shapeVertices.add(new float[] {165.0f, 217.0f, 115.0f, 200.0f, 85.0f, 145.0f, 127.0f, 72.0f, 199.0f, 76.0f, 233.0f, 150.0f, 211.0f, 197.0f});
        // Load the atlas once and collect its frames "1-1", "1-2", ...
        if (game.assets.powerPlumeFrames == null) {
            AssetLoader assetLoader = game.assets;
            assetLoader.powerPlumeAtlas = assetLoader.assetManager2.get(assetLoader.imageDirectory + "/powers/powerPlume.pack", TextureAtlas.class);
            // Stored before the loop fills it, so the map exists even if the frame count is zero.
            assetLoader.powerPlumeFrames = new ObjectMap<>();
            // Loops exactly once for key 0.
            for (int i = 0; i <= 0; i++) {
                // Names are 1-based: frame 0 reads "1-1". Count comes from powerPlumeFrameCounts[0].
                TextureRegion[] regionArr = new TextureRegion[PowerConstants.powerPlumeFrameCounts[0]];
                for (int frame = 0; frame < PowerConstants.powerPlumeFrameCounts[0]; frame++) {
                    // The leading 1 is fixed, not taken from i, so every frame comes from the "1-"
                    // series.
                    regionArr[frame] = assetLoader.powerPlumeAtlas.findRegion(new StringBuilder(String.valueOf(1)).append("-").append(frame + 1).toString());
                }
                assetLoader.powerPlumeFrames.put(Integer.valueOf(i), regionArr);
            }
        }
        // The explosion frames are needed by create, hence loaded here when still null.
        if (game.assets.coinExplosionFrames == null) {
            game.assets.loadCoinExplosion();
        }
        if (shouldSpawn()) {
            // Whether or not this runs, the plume frames and atlas stay cached for later
            // instances.
            create(position, game.assets.powerPlumeFrames, game.assets.powerPlumeAtlas, (short) 607, game.assets.coinExplosionFrames, 2);
        }
    }
}
