/*
 * Draws an animated fan-frame sprite at an origin that can drift sideways. draw advances the
 * animation by the frame delta and reapplies the origin, and shiftAndDraw first adds a horizontal
 * shift to that origin.
 */
package com.game.ui;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.game.Game;

public final class Cloud {

	public Sprite sprite;
	private Animation<TextureRegion> animation;
	private float originX, originY;
	private float stateTime;

	public Cloud(final Game game,
				 final float x,
				 final float y) {
		originX = x;
		originY = y;
		// Always yields 1, so the first frame set is used.
		int random = (int) ((Math.random() * 1) + 1);
		animation = new Animation<TextureRegion>(0.04F,
				game.assets.fanFrames
						.get(new Integer(random - 1)));
		// Loops the frames backwards at 0.04 seconds each.
		animation.setPlayMode(Animation.PlayMode.LOOP_REVERSED);
		sprite = new Sprite
				(animation.getKeyFrame(0.0F));

		// Width and height both scale from screenWidth alone, so the cloud stays square; at 1920 it
		// is 163 by 163.
		sprite.setSize(game.assets.screenWidth / 1920F * 163, game.assets.screenWidth / 1920F * 163);
		sprite.setPosition(x, y);
	}

	public final void draw(final SpriteBatch batch) {
		stateTime += com.badlogic.gdx.Gdx.graphics.getDeltaTime();
		sprite.setRegion(animation.getKeyFrame(stateTime));
		sprite.setPosition(originX, originY);
		sprite.draw(batch);
	}

	public final void shiftAndDraw(final SpriteBatch batch,
								   final float shift) {
		// The shift accumulates, so passing 2 on each frame moves the cloud 2 units per frame.
		originX += shift;
		this.draw(batch);
	}

}
