package com.game.coin;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.klZeSNiRNsZaFjHDDret;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.utils.TFJlMbnVpFSCjcMyzSCu;
import com.game.Game;
import com.game.GameConfig;
import com.game.assets.AssetLoader;
import com.game.level.GameScreen;

public class PropulsionPower extends MovingPlatform {

	/**
	 * f is handed to create unchanged; s becomes poolIndex, and PowerManager passes its pool id
	 * here.
	 */
	public PropulsionPower(Game game, GameScreen stage, float f, short s) {
		super(game, stage);

		this.type = 0;
		this.poolIndex = s;
		this.textureWidth = 315f;
		this.textureHeight = 254f;
		this.bodyScale = 0.45f;
		this.drawScale = 0.9f;
		this.speedFactor = GameConfig.speedFactorD;
		this.zIndex = 2;
		this.bodyType = BodyDef.BodyType.KinematicBody;
		this.hasSecondAnim = true;
		this.secondAnimOffset = 0;
		this.secondAnimLooping = false;
		this.secondAnimFrameTime = 0.05f;
		this.secondAnimSpeed = 1f;
		this.secondAnimDuration = 4f;
		this.bobsHorizontally = true;
		this.bobPaused = true;
		// Speeds scale with game.scaleX; with scaleX 2 the horizontal speed is -0.2 and the
		// vertical speed -0.12.
		this.horizontalSpeed = -(float)(0.1 * game.scaleX);
		this.bobsVertically = true;
		this.verticalAmplitude = 0.5f;
		this.verticalSpeed = (float)(-0.06 * game.scaleX);
		this.hasMoveAnim = true;
		this.playMoveAnimOnSpawn = true;
		this.moveAnimMode = 2;
		this.loopMoveAnim = true;
		this.moveAnimInterval = 0.5f;

		/* collision shape */
		float[] poly = new float[14];
		// Seven x,y pairs, all inside the 315 by 254 texture bounds.
		poly[0] = 165f; poly[1] = 217f;
		poly[2] = 115f; poly[3] = 200f;
		poly[4] = 85f;  poly[5] = 145f;
		poly[6] = 127f; poly[7] = 72f;
		poly[8] = 199f; poly[9] = 76f;
		poly[10] = 233f; poly[11] = 150f;
		poly[12] = 211f; poly[13] = 197f;
		this.shapeVertices.add(poly);

		/* load propulsion frames */
		if (game.gameState.powerPropulsionFrames == null) {
			AssetLoader r = game.gameState;
			r.powerPropulsionAtlas = r.assetManager2.bmkdaYBWvkYJEvbMhGDJ(r.imageDirectory + "/powers/powerPropulsion.pack", TextureAtlas.class);
			r.powerPropulsionFrames = new TFJlMbnVpFSCjcMyzSCu<Integer, klZeSNiRNsZaFjHDDret[]>();
			// Runs once, filling key 0 only.
			for (int t = 0; t <= 0; t++) {
				klZeSNiRNsZaFjHDDret[] frames = new klZeSNiRNsZaFjHDDret[PowerConstants.frameCounts[0]];
				for (int i = 0; i < PowerConstants.frameCounts[0]; i++)
					frames[i] = r.powerPropulsionAtlas.bmkdaYBWvkYJEvbMhGDJ(String.valueOf(1) + "-" + String.valueOf(i + 1));
				r.powerPropulsionFrames.bmkdaYBWvkYJEvbMhGDJ(t, frames);
			}
		}

		if (game.gameState.effectsSprites == null)
			game.gameState.loadCoinExplosion();

		// When shouldSpawn() is false, create is skipped and PowerManager keeps this object only
		// if initialized is set.
		if (this.shouldSpawn()) {
			this.create(f, game.gameState.powerPropulsionFrames, game.gameState.powerPropulsionAtlas, (short) 604, game.gameState.effectsSprites, 2);
		}
	}

}
