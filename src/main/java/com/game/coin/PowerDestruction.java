package com.game.coin;

import com.badlogic.gdx.graphics.g2d.erRnYJCFaZAdakNdDAQz;
import com.badlogic.gdx.graphics.g2d.klZeSNiRNsZaFjHDDret;
import com.badlogic.gdx.physics.box2d.aPfvDQKvfmvAkEADQyjh;
import com.badlogic.gdx.utils.TFJlMbnVpFSCjcMyzSCu;
import com.game.Game;
import com.game.GameConfig;
import com.game.assets.AssetLoader;
import com.game.level.GameScreen;

public class PowerDestruction extends MovingPlatform {

	public PowerDestruction(Game parent, GameScreen screen, float _positionX, short _collisionGroup) {
		super(parent, screen);
		
		collisionGroup = _collisionGroup;
		type = 0;
		BASE_SIZE = 315f;
		SHADOW_HEIGHT = 284f;
		MIN_SPACE = 0.45f;
		
		spawnProbability = GameConfig.speedFactorB;
		
        moveType = 2;
        
        platformType = aPfvDQKvfmvAkEADQyjh.KinematicBody;
        
        //X axis
        swingX = true;
        allowSwing = true;
        
        // With scaleX 2 this gives -0.2.
        movementSpeedX = (float) (-0.1 * parent.scaleX);
        
        //Y axis
        swingY = true;
        swingRange = 0.5f;
        
        // The Y speed is also scaled by scaleX, not scaleY. With scaleX 2 this gives -0.12.
        movementSpeedY = (float) (-0.06 * parent.scaleX);
        
        scale = 0.9f;
        
        //Animation playback
        isSequence = true;
        activeChannel = 0;
        animLoop = false;
        
        frameDuration = 0.05f;
        frameDelay = 1f;
        
        blendFactor = 4f;
		
        //Move Anim
        useMoveCG = true;
        firstMoveAnim = true;
        moveCGType = 2;
        moveLoop = true;
        moveAnimDuration = 0.5f;
                
        //Shape
        SHAPE_POINTS.add(new float[]{165, 217, 115, 200, 85, 145, 127, 72, 199, 76, 233, 150, 211, 197});
        
        // Load the atlas and its frames on first use
        if (parent.gameState.powerDestructionFrames == null) {
            // The frames are cached on the shared gameState, so only the first instance loads
            // them. Every later instance sees a non-null powerDestructionFrames and skips this
            // block.
            AssetLoader assets = parent.gameState;
            assets.glowTexture = assets.assetManager.bmkdaYBWvkYJEvbMhGDJ(
                    assets.assetPath + "/powers/powerDestruction.pack", erRnYJCFaZAdakNdDAQz.class);
            assets.powerDestructionFrames = new TFJlMbnVpFSCjcMyzSCu<>();
            // This loop runs exactly once and fills only key 0. Its array length comes from
            // POWER_DESTRUCTION_FRAME_COUNTS[0].
            for (int anim = 0; anim <= 0; anim++) {
                klZeSNiRNsZaFjHDDret[] frames = new klZeSNiRNsZaFjHDDret[CoinProps.POWER_DESTRUCTION_FRAME_COUNTS[0]];
                for (int frame = 0; frame < CoinProps.POWER_DESTRUCTION_FRAME_COUNTS[0]; frame++) {
                    // Region names are one-based while the array index is zero-based. Frame 0
                    // reads "1-1", frame 1 reads "1-2", and so on.
                    frames[frame] = assets.glowTexture.bmkdaYBWvkYJEvbMhGDJ(1 + "-" + (frame + 1));
                }
                assets.powerDestructionFrames.bmkdaYBWvkYJEvbMhGDJ(Integer.valueOf(0), frames);
            }
        }
        if (parent.gameState.coinExplosionFrames == null) {
            parent.gameState.loadCoinExplosion();
        }
        // The assets above are loaded even when shouldSpawn() returns false; only create is
        // skipped.
        if (shouldSpawn()) {
            create(_positionX, parent.gameState.powerDestructionFrames, parent.gameState.glowTexture,
                    (short) 602, parent.gameState.fireExplosionFrames, 1);
        }
	}
}
