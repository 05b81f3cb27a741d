package com.game.ui;

import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.game.Game;
import com.game.level.GameScreen;

/**
 * Sizes come from a 1920x1080 layout, scaled to the actual screen. The stored posX and posY are
 * what layout() and shiftX() pass back to the languageButton.
 */
public final class LanguageMenu {
	private float posX;
	private float posY;

	public com.badlogic.gdx.scenes.scene2d.ui.Button languageButton;

	public LanguageMenu(Game g, GameScreen s) {
		// Each axis is scaled on its own. On a 1280x720 screen, 290 becomes about 193.3 and 992
		// about 661.3.
		this.posX = 290 * (g.assets.screenWidth / 1920f);
		this.posY = 992 * (g.assets.screenHeight / 1080f);
		// buildMenu must run first because addActions dereferences languageButton. Swapping them throws
		// NullPointerException.
		this.buildMenu(g);
		this.addActions(g, s);

	}

	public final void buildMenu(Game g) {
		com.badlogic.gdx.scenes.scene2d.ui.Button.ButtonStyle listStyle = new com.badlogic.gdx.scenes.scene2d.ui.Button.ButtonStyle();
		listStyle.up = new SpriteDrawable(
				new Sprite(g.assets.iconsAtlas.findRegion("languageEn")));
		listStyle.checked = new SpriteDrawable(
				new Sprite(g.assets.iconsAtlas.findRegion("languageEs")));
		this.languageButton = new com.badlogic.gdx.scenes.scene2d.ui.Button(listStyle);
		this.languageButton.setSize(209 * (g.assets.screenWidth / 1920f),
				60 * (g.assets.screenWidth / 1920f));

		this.languageButton.setPosition(this.posX, this.posY);
	}

	public final void addActions(final Game g, final GameScreen s) {
		this.languageButton.addListener(new LanguageListener(this, g, s));
	}

	private void layout() {
		this.languageButton.setPosition(this.posX, this.posY);
	}

	/**
	 * The field changes first, so later layout() calls keep the grown width.
	 */
	private void shiftX(float amount) {
		this.posX = this.posX + amount;
		this.languageButton.setPosition(this.posX, this.posY);
	}

}
