/*
 * Configures a kinematic moving platform that bobs on both axes, with a looping move animation and
 * a non-looping secondary animation. It then makes sure its own frames and the fire explosion
 * frames are cached on the shared assets, and calls create only if shouldSpawn() allows it. Every
 * inherited field is set before create runs, so create sees the final values.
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

public class PowerDestruction extends MovingPlatform {

	public PowerDestruction(Game parent, GameScreen screen, float _positionX, short _collisionGroup) {
		super(parent, screen);
		
		collisionGroup = _collisionGroup;
		type = 0;
		unscaledWidth = 315f;
		unscaledHeight = 284f;
		minPositionRatio = 0.45f;
		
		spawnChance = GameConfig.destructionSpawnChance;
		
        moveMode = 2;
        
        bodyType = BodyType.KinematicBody;
        
        //X axis
        bobsHorizontally = true;
        paused = true;
        
        // Speed is scaled by parent.scaleX. A scaleX of 2 gives a speedX of -0.2, and speedY below
        // follows the same rule with -0.06.
        speedX = (float) (-0.1 * parent.scaleX);
        
        //Y axis
        bobsVertically = true;
        verticalRange = 0.5f;
        
        speedY = (float) (-0.06 * parent.scaleX);
        
        scale = 0.9f;
        
        //Animation playback
        hasSecondaryAnim = true;
        secondAnimMode = 0;
        secondAnimLooping = false;
        
        secondFrameDuration = 0.05f;
        secondAnimDelay = 1f;
        
        growFactor = 4f;
		
        //Move Anim
        hasMoveAnim = true;
        movePending = true;
        moveAnimMode = 2;
        moveLooping = true;
        moveFrameDuration = 0.5f;
                
        //Shape
        shapeVertices.add(new float[]{165, 217, 115, 200, 85, 145, 127, 72, 199, 76, 233, 150, 211, 197});
        
        // Load the atlas and its frames on first use
        if (parent.assets.powerDestructionFrames == null) {
            // The frames are cached on the shared assets, so only the first instance loads
            // them. Every later instance sees a non-null powerDestructionFrames and skips this
            // block.
            AssetLoader assets = parent.assets;
            assets.powerDestructionAtlas = assets.assetManager2.get(
                    assets.imageDirectory + "/powers/powerDestruction.pack", TextureAtlas.class);
            assets.powerDestructionFrames = new ObjectMap<>();
            // This loop runs exactly once, because anim only takes the value 0. Region names are
            // built as "1-" plus a one-based index, so frame 0 looks up "1-1" and the last frame
            // looks up "1-N", where N is powerDestructionFrameCounts[0].
            for (int anim = 0; anim <= 0; anim++) {
                TextureRegion[] frames = new TextureRegion[PowerConstants.powerDestructionFrameCounts[0]];
                for (int frame = 0; frame < PowerConstants.powerDestructionFrameCounts[0]; frame++) {
                    frames[frame] = assets.powerDestructionAtlas.findRegion(1 + "-" + (frame + 1));
                }
                // The one frame array is stored under key 0 of the map that is later passed to
                // create.
                assets.powerDestructionFrames.put(Integer.valueOf(0), frames);
            }
        }
        // These frames are loaded before create so that the fireExplosionFrames reference handed
        // to it is already filled on first use.
        if (parent.assets.fireExplosionFrames == null) {
            parent.assets.loadFireExplosions();
        }
        // If shouldSpawn() returns false, create is skipped and the object stays configured
        // without being created. The frame caches above are filled either way.
        if (shouldSpawn()) {
            create(_positionX, parent.assets.powerDestructionFrames, parent.assets.powerDestructionAtlas,
                    (short) 602, parent.assets.fireExplosionFrames, 1);
        }
	}
}
