/*
 * Places an image button for the credits at a point scaled from a 1920x1080 layout. While
 * creditsOpen is set, draw renders the credits screen over the scene. A click goes through
 * CreditsLoadListener, which creates the CreditsScreen on first use, shows it and sets
 * creditsOpen. From then on draw must be called every frame for the credits to appear.
 */
package com.game.ui;

import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.game.Game;
import com.game.friends.CreditsScreen;
import com.game.level.GameScreen;

/**
 * Button that opens the credits. creditsOpen and creditsScreen are public because CreditsLoadListener
 * sets them.
 */
public final class CreditsButton {
	private float buttonX, buttonY;
	public boolean creditsOpen = false;
	public CreditsScreen creditsScreen;
	public com.badlogic.gdx.scenes.scene2d.ui.Button button;
	/**
	 * Package-private so CreditsLoadListener can pass them on when it builds the CreditsScreen.
	 */
	Game game;
	GameScreen screenManager;
	
	public CreditsButton(Game game, GameScreen screenManager)
	{
		this.game = game;
		this.screenManager = screenManager;
		buttonX = 530 * (game.assets.screenWidth / 1920f);
		buttonY = 985 * (game.assets.screenHeight / 1080f);
		
		com.badlogic.gdx.scenes.scene2d.ui.Button.ButtonStyle buttonStyle = new com.badlogic.gdx.scenes.scene2d.ui.Button.ButtonStyle();
		buttonStyle.up = new SpriteDrawable(new Sprite(game.assets.iconsAtlas.findRegion("creditsUp")));
		buttonStyle.down = new SpriteDrawable(new Sprite(game.assets.iconsAtlas.findRegion("creditsDown")));
		
		button = new com.badlogic.gdx.scenes.scene2d.ui.Button(buttonStyle);
		// Both dimensions are scaled by screen width, keeping the icon's aspect ratio.
		button.setSize(111 * (game.assets.screenWidth / 1920f), 82 * (game.assets.screenWidth / 1920f));
		button.setPosition(buttonX, buttonY);
		bindClick(game, screenManager);
	}
	
	public void bindClick(Game game, GameScreen screenManager) {
		button.addListener(new CreditsLoadListener(this, game, screenManager));
    }

	public void draw(SpriteBatch spriteBatch)
	{
		// The stored position is applied again on each draw.
		button.setPosition(buttonX, buttonY);
		if(creditsOpen) {
			// creditsScreen is non-null here, because both code paths create it before they set
			// creditsOpen.
			creditsScreen.draw(spriteBatch);
		}
	}
	
	private void showCredits() { 
		// The creditsOpen flag makes repeat calls do nothing, and an existing creditsScreen is reused
		// rather than rebuilt.
		if(!creditsOpen) {
			if(creditsScreen == null) {	
				creditsScreen = new CreditsScreen(game, screenManager);
			}
			creditsScreen.show();
			creditsOpen = true;
		}
	}
}
