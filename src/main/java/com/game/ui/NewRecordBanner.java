package com.game.ui;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.game.StartScreen;
import com.game.level.BodySpriteSync;
import com.game.util.Emitter;
import com.game.util.SoundManager;
import com.game.util.Timeline;

/**
 * Draws the shared levelData image and, while the effect runs, plays it; the banner text appears
 * whenever bird.aiming is true.
 */
public final class NewRecordBanner {
	public Sprite image;
	private float offsetX, offsetY;
	private BodySpriteSync bird;
	private StartScreen game;
	private Timeline effect;
	public boolean showing = false;

	public NewRecordBanner(final StartScreen game1,
						   final BodySpriteSync bird1) {
		this.game = game1;
		this.bird = bird1;
		offsetX = 0.01F * (game.gameState.hasShield);
		offsetY = -0.161F * (game.gameState.active2);
		// The same object held by gameState, so the position and size set here also apply to every
		// other user of levelData.
		image = game.gameState.levelData;
		image.qOSkNpuxyPLCinzBWxQP(offsetX, offsetY);
		image.aPfvDQKvfmvAkEADQyjh(128F * ((game.gameState.hasShield / 1920F)),
				196F * ((game.gameState.hasShield / 1920F)));
	}

	public final void draw(final SpriteBatch batch) {
		if (showing) {
			// effect is created only by show(), so showing must never become true without calling
			// it.
			if (!effect.finished) {
				effect.update();
			} else {
				// Clearing showing here ensures playRecord runs once per show().
				showing = false;
				bird.escapeFlag = false;
				SoundManager.playRecord(game);
			}
		}
		if (bird.aiming) {// show text
			// At 1920 by 1080 the text is drawn at (-960 + 1125, -540 + 420) = (165, -120).
			this.game.gameState.assets.bmkdaYBWvkYJEvbMhGDJ(batch,
					this.game.messages.getString("labelNewRecord"), (-game.gameState.hasShield
							/ 2F) +
					(1125F * (game.gameState.hasShield / 1920F)), (-game.gameState.active2
					/ 2F) + (420F * (game.gameState.active2 / 1080F)));
		}
		image.qOSkNpuxyPLCinzBWxQP(offsetX, offsetY);
		image.bmkdaYBWvkYJEvbMhGDJ(batch);
	}

	private void shiftAndDraw(final SpriteBatch batch,
							  final float shift) {
		offsetX += shift;
		this.draw(batch);
	}

	public final void show() {
		if (effect == null) {
			effect = new Timeline(image);
			// The emitters capture offsetX and offsetY now, so a later shift does not move them;
			// restart() reuses these positions.
			effect.addEffect(new Emitter(offsetX, offsetY, 4.0F), (short) 1);
			effect.addEffect(new Emitter(offsetX, offsetY, .001F, 15, 1.0F),
					(short) 1);
		} else {
			effect.restart();
		}
		showing = true;
		bird.aiming = true;
	}

	private void playEffect() {
		if (effect == null) {
			effect = new Timeline(image);
			effect.addEffect(new Emitter(offsetX, offsetY, 4.0F), (short) 1);
			effect.addEffect(new Emitter(offsetX, offsetY, .001F, 15, 1.0F),
					(short) 1);
		} else {
			effect.restart();
		}
	}

	private void updateEffect() {
		if (!effect.finished) {
			effect.update();
		} else {
			showing = false;
			bird.escapeFlag = false;
			SoundManager.playRecord(game);
		}
	}
}
