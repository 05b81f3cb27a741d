/*
 * Creates the powers option as a text button whose up and pressed images come from the icon atlas
 * and whose label comes from game.messages. Its place and size are given in 1920x1080 reference
 * pixels and scaled to the current screen. The constructor then attaches a ScreenSwitchListener
 * built from this option, the game and the screen, and shiftX moves the button horizontally
 * afterwards.
 */
package com.game.ui;

import com.badlogic.gdx.scenes.scene2d.ui.TextButton.TextButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.game.Game;
import com.game.level.GameScreen;

public final class PowersOption {
    public TextButton powersButton;
    public boolean pressed;

    private float buttonX;
    private float buttonY;

    public PowersOption(Game game, GameScreen screen) {
        // layout values are given for a 1920x1080 reference screen
        float rawX = 606f;
        float rawY = 155f;
        // x scales by width alone: at screenWidth 1280 it is 606 * 2/3 = 404.
        buttonX = rawX * (game.assets.screenWidth / 1920f);
        // When screenHeight is 1080 the factor is 1 and y stays 155. At 540 it halves to 77.5.
        buttonY = rawY * (game.assets.screenHeight / 1080f);

        TextButtonStyle style = new TextButtonStyle();
        style.up = new SpriteDrawable(
                new Sprite(game.assets.iconsAtlas.findRegion("optionPowersUp")));
        style.down = new SpriteDrawable(
                new Sprite(game.assets.iconsAtlas.findRegion("optionPowersDown")));
        style.font = game.assets.font;

        powersButton = new TextButton(game.messages.getString("labelPowersButton"), style);
        float widthSrc = 555f;
        float heightSrc = 147f;
        // Height also uses the horizontal factor to keep the 555:147 ratio. At screenWidth
        // 1280 the size is 370x98.
        powersButton.setSize(
                widthSrc * (game.assets.screenWidth / 1920f),
                heightSrc * (game.assets.screenWidth / 1920f));
        powersButton.setPosition(buttonX, buttonY);

        // Runs last because the listener is added to powersButton, which must already exist; each
        // further call adds another listener.
        setClickListener(game, screen);
    }

    public final void setClickListener(Game game, GameScreen screen) {
        powersButton.addListener(new ScreenSwitchListener(this, game, screen));
    }

    private void updatePosition() {
        powersButton.setPosition(buttonX, buttonY);
    }

    public final void shiftX(float delta) {
        buttonX = buttonX + delta;
        powersButton.setPosition(buttonX, buttonY);
    }
}
