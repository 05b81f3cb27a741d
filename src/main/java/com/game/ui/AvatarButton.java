/*
 * Builds the avatar TextButton from icons-atlas images and a message-bundle label, scaled from a
 * 1920x1080 layout, and hands itself to a DialogOpenListener for clicks; moveX slides it sideways.
 */
package com.game.ui;

import com.badlogic.gdx.scenes.scene2d.ui.TextButton.TextButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.game.Game;
import com.game.level.GameScreen;

public final class AvatarButton {
	private float posX;
	private float posY;

	public boolean pressed;

	public TextButton button;

	public AvatarButton(final Game g, final GameScreen s) {
		// On a 1280x720 screen this gives posX = 970 * 0.667 ≈ 646.7 and posY = 35 * 0.667 ≈ 23.3.
		this.posX = 970 * (g.assets.screenWidth / 1920f);
		this.posY = 35 * (g.assets.screenHeight / 1080f);

		TextButtonStyle buttonStyle = new TextButtonStyle();
		buttonStyle.up = new SpriteDrawable(
				new Sprite(g.assets.iconsAtlas.findRegion("optionAvatarUp")));
		buttonStyle.down = new SpriteDrawable(
				new Sprite(g.assets.iconsAtlas.findRegion("optionAvatarDown")));
		buttonStyle.font = g.assets.font;

		this.button = new TextButton(g.messages.getString("labelAvatarButton"), buttonStyle);
		// Both dimensions scale by the width ratio, so the 526:137 shape holds on any aspect
		// ratio.
		this.button.setSize(526 * (g.assets.screenWidth / 1920f), 137 * (g.assets.screenWidth / 1920f));
		this.button.setPosition(this.posX, this.posY);

		this.addActions(g, s);
	}

	public final void addActions(final Game g, final GameScreen s) {
		this.button.addListener(new DialogOpenListener(this, g, s));
	}

	private void layout() {
		this.button.setPosition(this.posX, this.posY);
	}

	/**
	 * posX accumulates each diff, so repeated calls add up rather than replace.
	 */
	public final void moveX(float diff) {
		this.posX = this.posX + diff;
		this.button.setPosition(this.posX, this.posY);
	}

}
