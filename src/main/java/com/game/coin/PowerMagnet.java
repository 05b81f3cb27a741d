/*
 * Builds a kinematic magnet power-up that moves left and bobs, created only when shouldSpawn
 * agrees. Fields for size, speed and both animations are set first, and all of them are in place
 * before create runs at the end. The atlas and its frame array are loaded into game.assets only
 * while powerMagnetFrames is null, so later instances reuse the same regions. The coin explosion
 * frames are loaded the same way before create needs them.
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
 * Kinematic power-up whose spawn chance is GameConfig.magnetSpawnChance; frames are loaded once
 * and shared through game.assets.
 */
public class PowerMagnet extends MovingPlatform {
    public PowerMagnet(Game game, GameScreen gameScreen, float position, short collisionGroup) {
        super(game, gameScreen);
        this.collisionGroup = collisionGroup;
        this.type = 0;
        this.unscaledWidth = 315.0f;
        // Shorter than the gem's 284, while the width and the collision vertices stay the same.
        this.unscaledHeight = 254.0f;
        this.minPositionRatio = 0.45f;
        this.scale = 0.9f;
        this.spawnChance = GameConfig.magnetSpawnChance;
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
        // Negative speeds point left and down; with scaleX 1.5 this is -0.15 here and -0.09 for
        // speedY.
        this.speedX = -((float) (game.scaleX * 0.1d));
        this.bobsVertically = true;
        this.verticalRange = 0.5f;
        this.speedY = (float) ((-0.06d) * game.scaleX);
        this.hasMoveAnim = true;
        this.movePending = true;
        this.moveAnimMode = 2;
        this.moveLooping = true;
        this.moveFrameDuration = 0.5f;
        // Seven x,y pairs in unscaled pixels, checked against the 315 by 254 box.
        this.shapeVertices.add(new float[] {165.0f, 217.0f, 115.0f, 200.0f, 85.0f, 145.0f, 127.0f, 72.0f, 199.0f, 76.0f, 233.0f, 150.0f, 211.0f, 197.0f});
        // Load the atlas once and collect its frames "1-1", "1-2", ...
        if (game.assets.powerMagnetFrames == null) {
            AssetLoader assetLoader = game.assets;
            // The frame cache is only set after this line succeeds, so a failed lookup leaves
            // powerMagnetFrames null and a later instance tries again.
            assetLoader.powerMagnetAtlas = assetLoader.assetManager2.get(assetLoader.imageDirectory + "/powers/powerMagnet.pack", TextureAtlas.class);
            assetLoader.powerMagnetFrames = new ObjectMap<>();
            // A single pass with i equal to 0, so only key 0 is ever put in the map.
            for (int i = 0; i <= 0; i++) {
                // One frame per powerMagnetFrameCounts[0]; frame 0 is named "1-1".
                TextureRegion[] regionArr = new TextureRegion[PowerConstants.powerMagnetFrameCounts[0]];
                for (int frame = 0; frame < PowerConstants.powerMagnetFrameCounts[0]; frame++) {
                    // Frame 0 gets "1-1" and frame n gets "1-" followed by n plus 1; a missing
                    // name leaves a null entry.
                    regionArr[frame] = assetLoader.powerMagnetAtlas.findRegion(new StringBuilder(String.valueOf(1)).append("-").append(frame + 1).toString());
                }
                assetLoader.powerMagnetFrames.put(Integer.valueOf(i), regionArr);
            }
        }
        // Loaded here, if still null, because create below takes the explosion frames.
        if (game.assets.coinExplosionFrames == null) {
            game.assets.loadCoinExplosion();
        }
        if (shouldSpawn()) {
            // Skipped when shouldSpawn fails, though the shared frames were already loaded.
            create(position, game.assets.powerMagnetFrames, game.assets.powerMagnetAtlas, (short) 603, game.assets.coinExplosionFrames, 2);
        }
    }
}
