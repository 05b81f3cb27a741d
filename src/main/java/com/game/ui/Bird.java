/*
 * Shows a window image sized and placed from the screen size, and once the public animating flag
 * is set, plays the first broken-glass frame sequence over it at a larger width. Each animating
 * draw applies the size and position again, replacing what the constructor set.
 */
package com.game.ui;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.game.Game;

public final class Bird {

	public Sprite image;
	public boolean animating = false;
	private Animation<TextureRegion> animation;
	private float stateTime;
	private float width, height, startX, startY;

	public Bird(final Game game) {
		// Initial size; at 1920 by 1080 this is 30.72 by 243.
		width = 0.016F * (game.assets.screenWidth);
		height = 0.225F * (game.assets.screenHeight);

		// Uses the initial small width, so startX stays 929.28 at 1920 even after width grows.
		startX = game.assets.screenWidth / 2.0F - width;
		startY = -0.18F * (game.assets.screenHeight) - 0;

		// Math.random() is below 1, so random is always 1 and index 0 is read.
		int random = (int) ((Math.random() * 1) + 1);
		animation = new Animation<TextureRegion>(0.05F,
				game.assets.brokenGlassFrames
						.get(new Integer(random - 1)));
		animation.setPlayMode(Animation.PlayMode.NORMAL);
		image = new Sprite(game.assets.windowSprite);
		image.setSize(width, height);
		image.setPosition(startX, startY);

		// Reassigned only after the first sizing, so the bird is 0.016 of screenWidth wide until
		// animating, then 0.23; at 1920 that is 30.72, then 441.6.
		width = (0.23F) * ((game.assets.screenWidth));
	}

	public final void draw(final SpriteBatch batch) {
		if (animating) {
			// stateTime only advances while animating, so the sequence starts from its first frame
			// when the flag turns on.
			stateTime += com.badlogic.gdx.Gdx.graphics.getDeltaTime();
			image.setRegion(animation.getKeyFrame(stateTime));
			image.setSize(width, height);
			image.setPosition(startX, startY);
		}
		image.draw(batch);
	}

}
