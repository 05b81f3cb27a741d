/*
 * Builds a square scene2d button whose up and checked images show music off and on, places it at a
 * spot scaled from a 1920 by 1080 layout, and attaches a sound-toggle listener to it. The
 * constructor must create the button before adding the listener, since setupListener reads the
 * button field.
 */
package com.game.ui;

import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.game.Game;
import com.game.level.GameScreen;

public final class MusicButtons {

	public com.badlogic.gdx.scenes.scene2d.ui.Button button;
	private float positionX, positionY;

	public MusicButtons(final Game game,
						final GameScreen screen) {

		// Scales the 1920 by 1080 position; at 1280 by 720 it becomes 97.33, 648.
		positionX = 146F * ((game.assets.screenWidth / 1920F));
		positionY = 972F * ((game.assets.screenHeight / 1080F));

		createButton(game);
		setupListener(game, screen);
	}

	public final void createButton(final Game game) {
		com.badlogic.gdx.scenes.scene2d.ui.Button.ButtonStyle buttonStyle = new com.badlogic.gdx.scenes.scene2d.ui.Button.ButtonStyle();
		buttonStyle.up = new SpriteDrawable(new Sprite(game.assets.iconsAtlas.findRegion("musicNo")));
		buttonStyle.checked = new SpriteDrawable(
				new Sprite(game.assets.iconsAtlas.findRegion("musicYes")));
		// Create the button.
		button = new com.badlogic.gdx.scenes.scene2d.ui.Button(
				buttonStyle);
		// Both sides scale from screenWidth, so the button stays square; at 1920 it is 106 by 106.
		button.setSize(game.assets.screenWidth / 1920F * 106,
				game.assets.screenWidth / 1920F * 106);
		button.setPosition(positionX, positionY);
	}

	private void placeButton() {
		button.setPosition(positionX, positionY);
	}

	private void shiftX(final float dist) {
		// The offset adds up across calls, and the button is moved at once.
		positionX += dist;
		button.setPosition(positionX, positionY);
	}

	public final void setupListener(final Game game,
							   final GameScreen screen) {
		// The listener receives this instance as well as the game and screen.
		button.addListener(new SoundToggleListener(this, game, screen));
	}
}
