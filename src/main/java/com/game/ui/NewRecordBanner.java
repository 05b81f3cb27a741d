package com.game.ui;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.game.Game;
import com.game.level.GameScreen;
import com.game.util.Emitter;
import com.game.util.SoundManager;
import com.game.util.Timeline;

/**
 * Draws the shared medalSprite image and, while the effect runs, plays it; the banner text appears
 * whenever screen.recordTextShown is true.
 */
public final class NewRecordBanner {
	public Sprite image;
	private float offsetX, offsetY;
	private GameScreen screen;
	private Game game;
	private Timeline effect;
	public boolean showing = false;

	public NewRecordBanner(final Game game1,
						   final GameScreen gameScreen) {
		this.game = game1;
		this.screen = gameScreen;
		offsetX = 0.01F * (game.assets.screenWidth);
		offsetY = -0.161F * (game.assets.screenHeight);
		// The same object held by assets, so the position and size set here also apply to every
		// other user of medalSprite.
		image = game.assets.medalSprite;
		image.setPosition(offsetX, offsetY);
		image.setSize(128F * ((game.assets.screenWidth / 1920F)),
				196F * ((game.assets.screenWidth / 1920F)));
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
				screen.newRecord = false;
				SoundManager.playRecord(game);
			}
		}
		if (screen.recordTextShown) {// show text
			// At 1920 by 1080 the text is drawn at (-960 + 1125, -540 + 420) = (165, -120).
			this.game.assets.font.draw(batch,
					this.game.messages.getString("labelNewRecord"), (-game.assets.screenWidth
							/ 2F) +
					(1125F * (game.assets.screenWidth / 1920F)), (-game.assets.screenHeight
					/ 2F) + (420F * (game.assets.screenHeight / 1080F)));
		}
		image.setPosition(offsetX, offsetY);
		image.draw(batch);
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
			// begin() reuses these positions.
			effect.addKeyframe(new Emitter(offsetX, offsetY, 4.0F), (short) 1);
			effect.addKeyframe(new Emitter(offsetX, offsetY, .001F, 15, 1.0F),
					(short) 1);
		} else {
			effect.begin();
		}
		showing = true;
		screen.recordTextShown = true;
	}

	private void playEffect() {
		if (effect == null) {
			effect = new Timeline(image);
			effect.addKeyframe(new Emitter(offsetX, offsetY, 4.0F), (short) 1);
			effect.addKeyframe(new Emitter(offsetX, offsetY, .001F, 15, 1.0F),
					(short) 1);
		} else {
			effect.begin();
		}
	}

	private void updateEffect() {
		if (!effect.finished) {
			effect.update();
		} else {
			showing = false;
			screen.newRecord = false;
			SoundManager.playRecord(game);
		}
	}
}
