package com.game.coin;

import com.badlogic.gdx.graphics.g2d.erRnYJCFaZAdakNdDAQz;
import com.badlogic.gdx.graphics.g2d.klZeSNiRNsZaFjHDDret;
import com.badlogic.gdx.physics.box2d.aPfvDQKvfmvAkEADQyjh;
import com.badlogic.gdx.utils.TFJlMbnVpFSCjcMyzSCu;
import com.game.Game;
import com.game.GameConfig;
import com.game.assets.AssetLoader;
import com.game.level.GameScreen;

public class PowerWeight extends MovingPlatform {

	public PowerWeight(Game parent, GameScreen screen, float _positionX, short _collisionGroup) {
		super(parent, screen);
		
		collisionGroup = _collisionGroup;
		type = 0;
		BASE_SIZE = 315f;
		SHADOW_HEIGHT = 254f;
		MIN_SPACE = 0.45f;
		
		spawnProbability = GameConfig.speedFactorE;
		
        moveType = 2;
        
        platformType = aPfvDQKvfmvAkEADQyjh.KinematicBody;
        
        scale = 0.9f;
        
        //Animation playback
        isSequence = true;
        activeChannel = 0;
        animLoop = false;
        
        frameDuration = 0.05f;
        frameDelay = 1f;
        
        blendFactor = 4f;
		
        //X axis
        swingX = true;
        allowSwing = true;
        
        // With scaleX 2 this gives -0.2.
        movementSpeedX = (float) (-0.1 * parent.scaleX);
        
        //Y axis
        swingY = true;
        swingRange = 0.5f;
        
        // This uses scaleX, as the X speed does. With scaleX 2 the value is -0.12.
        movementSpeedY = (float) (-0.06 * parent.scaleX);
        
        //Move Anim
        useMoveCG = true;
        firstMoveAnim = true;
        moveCGType = 2;
        moveLoop = true;
        moveAnimDuration = 0.5f;
        
        //Shape
        SHAPE_POINTS.add(new float[]{165, 217, 115, 200, 85, 145, 127, 72, 199, 76, 233, 150, 211, 197});
        
        // Load the atlas and its frames on first use
        if (parent.gameState.powerWeightFrames == null) {
            // The first instance fills the cache on gameState, and later instances skip this block
            // because powerWeightFrames is no longer null.
            AssetLoader assets = parent.gameState;
            assets.bannerTexture = assets.assetManager.bmkdaYBWvkYJEvbMhGDJ(
                    assets.assetPath + "/powers/powerWeight.pack", erRnYJCFaZAdakNdDAQz.class);
            assets.powerWeightFrames = new TFJlMbnVpFSCjcMyzSCu<>();
            // This loop runs once and stores a single array under key 0, sized by
            // POWER_WEIGHT_FRAME_COUNTS[0].
            for (int anim = 0; anim <= 0; anim++) {
                klZeSNiRNsZaFjHDDret[] frames = new klZeSNiRNsZaFjHDDret[CoinProps.POWER_WEIGHT_FRAME_COUNTS[0]];
                for (int frame = 0; frame < CoinProps.POWER_WEIGHT_FRAME_COUNTS[0]; frame++) {
                    // Region names are built one-based, so index 0 reads "1-1" and index 1 reads
                    // "1-2".
                    frames[frame] = assets.bannerTexture.bmkdaYBWvkYJEvbMhGDJ(1 + "-" + (frame + 1));
                }
                assets.powerWeightFrames.bmkdaYBWvkYJEvbMhGDJ(Integer.valueOf(0), frames);
            }
        }
        if (parent.gameState.coinExplosionFrames == null) {
            parent.gameState.loadCoinExplosion();
        }
        // When shouldSpawn() fails, no create call happens, though the frame caches above are
        // still filled.
        if (shouldSpawn()) {
            create(_positionX, parent.gameState.powerWeightFrames, parent.gameState.bannerTexture,
                    (short) 605, parent.gameState.coinExplosionFrames, 2);
        }
	}
}
