/*
 * Builds the propulsion power. The constructor sets fixed size, motion and animation settings and
 * adds one collision polygon. It loads the propulsion atlas frames and the coin explosion frames
 * into the shared AssetLoader only if they are still null, then calls create only when shouldSpawn
 * passes. Because the frame tables live on game.assets, only the first instance loads them and
 * later ones reuse them.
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

public class PropulsionPower extends MovingPlatform {

	/**
	 * f is handed to create unchanged; s becomes collisionGroup, and PowerManager passes its pool id
	 * here.
	 */
	public PropulsionPower(Game game, GameScreen stage, float f, short s) {
		super(game, stage);

		this.type = 0;
		this.collisionGroup = s;
		this.unscaledWidth = 315f;
		this.unscaledHeight = 254f;
		this.minPositionRatio = 0.45f;
		this.scale = 0.9f;
		this.spawnChance = GameConfig.propulsionSpawnChance;
		this.moveMode = 2;
		this.bodyType = BodyDef.BodyType.KinematicBody;
		this.hasSecondaryAnim = true;
		this.secondAnimMode = 0;
		this.secondAnimLooping = false;
		this.secondFrameDuration = 0.05f;
		this.secondAnimDelay = 1f;
		this.growFactor = 4f;
		this.bobsHorizontally = true;
		this.paused = true;
		// Both speeds scale with game.scaleX, the vertical one too; with scaleX 2, speedX is -0.2
		// and speedY is -0.12.
		this.speedX = -(float)(0.1 * game.scaleX);
		this.bobsVertically = true;
		this.verticalRange = 0.5f;
		this.speedY = (float)(-0.06 * game.scaleX);
		this.hasMoveAnim = true;
		this.movePending = true;
		this.moveAnimMode = 2;
		this.moveLooping = true;
		this.moveFrameDuration = 0.5f;

		/* collision shape */
		float[] poly = new float[14];
		// Seven x,y vertices, all inside the 315 by 254 unscaled size set above.
		poly[0] = 165f; poly[1] = 217f;
		poly[2] = 115f; poly[3] = 200f;
		poly[4] = 85f;  poly[5] = 145f;
		poly[6] = 127f; poly[7] = 72f;
		poly[8] = 199f; poly[9] = 76f;
		poly[10] = 233f; poly[11] = 150f;
		poly[12] = 211f; poly[13] = 197f;
		this.shapeVertices.add(poly);

		/* load propulsion frames */
		if (game.assets.powerPropulsionFrames == null) {
			AssetLoader r = game.assets;
			r.powerPropulsionAtlas = r.assetManager2.get(r.imageDirectory + "/powers/powerPropulsion.pack", TextureAtlas.class);
			r.powerPropulsionFrames = new ObjectMap<Integer, TextureRegion[]>();
			// This loop runs once, storing the regions under key 0.
			for (int t = 0; t <= 0; t++) {
				TextureRegion[] frames = new TextureRegion[PowerConstants.powerPropulsionFrameCounts[0]];
				for (int i = 0; i < PowerConstants.powerPropulsionFrameCounts[0]; i++)
					frames[i] = r.powerPropulsionAtlas.findRegion(String.valueOf(1) + "-" + String.valueOf(i + 1));
				r.powerPropulsionFrames.put(t, frames);
			}
		}

		if (game.assets.coinExplosionFrames == null)
			game.assets.loadCoinExplosion();

		// If shouldSpawn fails here, create is not called; PowerManager then keeps the object only
		// if it reports initialized.
		if (this.shouldSpawn()) {
			this.create(f, game.assets.powerPropulsionFrames, game.assets.powerPropulsionAtlas, (short) 604, game.assets.coinExplosionFrames, 2);
		}
	}

}
