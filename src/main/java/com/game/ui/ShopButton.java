/*
 * Builds a text button with a localized label and store icons, sized and placed from a 1920x1080
 * layout scaled to the screen, and attaches a ReturnToMenuListener to it. shiftX adds to the
 * stored x and applies the new position through place.
 */
package com.game.ui;

import com.badlogic.gdx.scenes.scene2d.ui.TextButton.TextButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.game.Game;
import com.game.level.GameScreen;

public final class ShopButton {
	private float posX, posY;
	public TextButton shopButton;
	public boolean shown;
	
	public ShopButton(Game game, GameScreen screenManager)
	{
		this.posX=1310 * (game.assets.screenWidth/1920f);
		this.posY=160 * (game.assets.screenHeight/1080f);	
		TextButtonStyle style = new TextButtonStyle();
    	style.up = new SpriteDrawable(new Sprite(game.assets.iconsAtlas.findRegion("optionStoreUp")));
    	style.down = new SpriteDrawable(new Sprite(game.assets.iconsAtlas.findRegion("optionStoreDown")));
    	style.font = game.assets.font;    	
    	shopButton = new TextButton(game.messages.getString("labelShopButton"), style);
    	// The height is scaled by screen width, like the width, so the button keeps its
    	// proportions on any screen.
    	shopButton.setSize(526 * (game.assets.screenWidth/1920f), 137 * (game.assets.screenWidth/1920f));
    	shopButton.setPosition(posX, posY);
    	
    	bindClick(game, screenManager);
	}

	public void bindClick(Game game, GameScreen screenManager)
	{
    	shopButton.addListener(new ReturnToMenuListener(this, game, screenManager));
	}

	private void place()
	{
		shopButton.setPosition(posX, posY);
	}

	public void shiftX(float dx)
	{
		// The offset accumulates, so repeated calls move the button further along.
		posX+=dx;
		place();
	}
}
