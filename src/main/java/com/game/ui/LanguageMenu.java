package com.game.ui;

import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.game.Game;
import com.game.level.GameScreen;

/**
 * Sizes come from a 1920x1080 layout, scaled to the actual screen. The stored width and height are
 * what layout() and growWidth() pass back to the menu.
 */
public final class LanguageMenu {
	private float width;
	private float height;

	public com.badlogic.gdx.scenes.scene2d.ui.Button menu;

	public LanguageMenu(Game g, GameScreen s) {
		// Each axis is scaled on its own. On a 1280x720 screen, 290 becomes about 193.3 and 992
		// about 661.3.
		this.width = 290 * (g.assets.screenWidth / 1920f);
		this.height = 992 * (g.assets.screenHeight / 1080f);
		// buildMenu must run first because addActions dereferences menu. Swapping them throws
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
		this.menu = new com.badlogic.gdx.scenes.scene2d.ui.Button(listStyle);
		this.menu.setSize(209 * (g.assets.screenWidth / 1920f),
				60 * (g.assets.screenWidth / 1920f));

		this.menu.setPosition(this.width, this.height);
	}

	public final void addActions(final Game g, final GameScreen s) {
		this.menu.addListener(new LanguageListener(this, g, s));
	}

	private void layout() {
		this.menu.setPosition(this.width, this.height);
	}

	/**
	 * The field changes first, so later layout() calls keep the grown width.
	 */
	private void growWidth(float amount) {
		this.width = this.width + amount;
		this.menu.setPosition(this.width, this.height);
	}

}
