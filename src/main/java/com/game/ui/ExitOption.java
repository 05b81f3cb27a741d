/*
 * Builds the exit option as a text button with atlas sprites for its up and pressed states and a
 * label looked up in game.messages, placed and sized by scaling 1920x1080 reference values to the
 * current screen. The constructor ends by attaching a StartListener, and shiftX later slides the
 * button sideways.
 */
package com.game.ui;

import com.badlogic.gdx.scenes.scene2d.ui.TextButton.TextButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.game.Game;
import com.game.level.GameScreen;

public final class ExitOption {
    public TextButton exitButton;

    /**
     * Scaled position kept alongside the button so shiftX can add to x without reading it back.
     */
    private float buttonX;
    private float buttonY;

    public ExitOption(Game game, GameScreen screen) {
        // layout values are given for a 1920x1080 reference screen
        float rawX = 60f;
        float rawY = 730f;
        // Horizontal values scale by screenWidth / 1920 and vertical ones by screenHeight /
        // 1080. With screenWidth at 960, x becomes 60 * 0.5 = 30.
        buttonX = rawX * (game.assets.screenWidth / 1920f);
        buttonY = rawY * (game.assets.screenHeight / 1080f);

        TextButtonStyle style = new TextButtonStyle();
        style.up = new SpriteDrawable(
                new Sprite(game.assets.iconsAtlas.findRegion("optionExitUp")));
        style.down = new SpriteDrawable(
                new Sprite(game.assets.iconsAtlas.findRegion("optionExitDown")));
        style.font = game.assets.font;

        exitButton = new TextButton(game.messages.getString("labelExitButton"), style);
        float widthSrc = 322f;
        float heightSrc = 113f;
        // Both sides use the width factor, keeping the 322:113 ratio; at screenWidth 960 the
        // button is 161x56.5.
        exitButton.setSize(
                widthSrc * (game.assets.screenWidth / 1920f),
                heightSrc * (game.assets.screenWidth / 1920f));
        exitButton.setPosition(buttonX, buttonY);

        setClickListener(game, screen);
    }

    public final void setClickListener(Game game, GameScreen screen) {
        exitButton.addListener(new StartListener(this, game, screen));
    }

    private void updatePosition() {
        exitButton.setPosition(buttonX, buttonY);
    }

    /**
     * Offsets accumulate: from x 30, shiftX(-30) then shiftX(10) leaves the button at x 10 with y
     * unchanged.
     */
    public final void shiftX(float delta) {
        buttonX = buttonX + delta;
        exitButton.setPosition(buttonX, buttonY);
    }
}
