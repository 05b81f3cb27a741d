/*
 * Configures a kinematic moving platform that bobs horizontally and vertically, with a looping
 * move animation and a non-looping secondary animation. It ensures its frames and the coin
 * explosion frames are cached on the shared assets, then calls create when shouldSpawn() allows.
 * All settings are assigned before that call, so create receives the finished configuration.
 */
package com.game.coin;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.utils.ObjectMap;
import com.game.Game;
import com.game.GameConfig;
import com.game.assets.AssetLoader;
import com.game.level.GameScreen;

public class PowerWeight extends MovingPlatform {

	public PowerWeight(Game parent, GameScreen screen, float _positionX, short _collisionGroup) {
		super(parent, screen);
		
		collisionGroup = _collisionGroup;
		type = 0;
		unscaledWidth = 315f;
		unscaledHeight = 254f;
		minPositionRatio = 0.45f;
		
		spawnChance = GameConfig.weightSpawnChance;
		
        moveMode = 2;
        
        bodyType = BodyType.KinematicBody;
        
        scale = 0.9f;
        
        //Animation playback
        hasSecondaryAnim = true;
        secondAnimMode = 0;
        secondAnimLooping = false;
        
        secondFrameDuration = 0.05f;
        secondAnimDelay = 1f;
        
        growFactor = 4f;
		
        //X axis
        bobsHorizontally = true;
        paused = true;
        
        // Horizontal speed scales with parent.scaleX, so a scaleX of 1.5 gives -0.15. speedY uses
        // the same scaling with -0.06.
        speedX = (float) (-0.1 * parent.scaleX);
        
        //Y axis
        bobsVertically = true;
        verticalRange = 0.5f;
        
        speedY = (float) (-0.06 * parent.scaleX);
        
        //Move Anim
        hasMoveAnim = true;
        movePending = true;
        moveAnimMode = 2;
        moveLooping = true;
        moveFrameDuration = 0.5f;
        
        //Shape
        shapeVertices.add(new float[]{165, 217, 115, 200, 85, 145, 127, 72, 199, 76, 233, 150, 211, 197});
        
        // Load the atlas and its frames on first use
        if (parent.assets.powerWeightFrames == null) {
            // The first instance fills the cache on assets, and later instances skip this block
            // because powerWeightFrames is no longer null.
            AssetLoader assets = parent.assets;
            assets.powerWeightAtlas = assets.assetManager2.get(
                    assets.imageDirectory + "/powers/powerWeight.pack", TextureAtlas.class);
            assets.powerWeightFrames = new ObjectMap<>();
            // The outer loop runs once, with anim equal to 0. Frame names are "1-1", "1-2" and so
            // on, up to the count in powerWeightFrameCounts[0].
            for (int anim = 0; anim <= 0; anim++) {
                TextureRegion[] frames = new TextureRegion[PowerConstants.powerWeightFrameCounts[0]];
                for (int frame = 0; frame < PowerConstants.powerWeightFrameCounts[0]; frame++) {
                    frames[frame] = assets.powerWeightAtlas.findRegion(1 + "-" + (frame + 1));
                }
                // Stored under key 0, the only key this map receives.
                assets.powerWeightFrames.put(Integer.valueOf(0), frames);
            }
        }
        // The coin explosion frames must be loaded before create, because coinExplosionFrames is
        // passed directly into it.
        if (parent.assets.coinExplosionFrames == null) {
            parent.assets.loadCoinExplosion();
        }
        // When shouldSpawn() is false, create does not run, but the caches above are still
        // populated for later instances.
        if (shouldSpawn()) {
            create(_positionX, parent.assets.powerWeightFrames, parent.assets.powerWeightAtlas,
                    (short) 605, parent.assets.coinExplosionFrames, 2);
        }
	}
}
