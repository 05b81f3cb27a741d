package com.game.ui;

import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.game.Game;
import com.game.level.GameScreen;

public final class SoundOption {
    public com.badlogic.gdx.scenes.scene2d.ui.Button soundToggle;

    private float buttonX;
    private float buttonY;

    public SoundOption(Game game, GameScreen screen) {
        // layout values are given for a 1920x1080 reference screen
        float rawX = 15f;
        float rawY = 972f;
        buttonX = rawX * (game.assets.screenWidth / 1920f);
        // Same scaling as the other options. At screenWidth 1920 x stays 15, and at
        // screenHeight 720 y becomes 972 * 720 / 1080 = 648.
        buttonY = rawY * (game.assets.screenHeight / 1080f);

        // buildButton must run first because setClickListener uses soundToggle, which is null
        // until buildButton assigns it.
        buildButton(game);
        setClickListener(game, screen);
    }

    public final void buildButton(Game game) {
        com.badlogic.gdx.scenes.scene2d.ui.Button.ButtonStyle toggleStyle =
                new com.badlogic.gdx.scenes.scene2d.ui.Button.ButtonStyle();
        toggleStyle.up = new SpriteDrawable(
                new Sprite(game.assets.iconsAtlas.findRegion("soundNo")));
        toggleStyle.checked = new SpriteDrawable(
                new Sprite(game.assets.iconsAtlas.findRegion("soundYes")));

        soundToggle = new com.badlogic.gdx.scenes.scene2d.ui.Button(toggleStyle);
        // The toggle is a square of 106 reference pixels scaled by width only, e.g. 53x53 when
        // screenWidth is 960.
        soundToggle.setSize(
                game.assets.screenWidth / 1920f * 106f,
                game.assets.screenWidth / 1920f * 106f);
        soundToggle.setPosition(buttonX, buttonY);
    }

    public final void setClickListener(Game game, GameScreen screen) {
        soundToggle.addListener(new SoundToggleListener2(this, game, screen));
    }

    private void updatePosition() {
        soundToggle.setPosition(buttonX, buttonY);
    }

    private void shiftX(float delta) {
        // The offset accumulates in buttonX, while y is unchanged.
        buttonX = buttonX + delta;
        soundToggle.setPosition(buttonX, buttonY);
    }
}
