package com.game.ui;

import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.game.Game;
import com.game.level.BodySpriteSync;

public final class SoundOption {
    public com.badlogic.gdx.scenes.scene2d.ui.Button soundToggle;

    private float buttonX;
    private float buttonY;

    public SoundOption(Game game, BodySpriteSync screen) {
        // layout values are given for a 1920x1080 reference screen
        float rawX = 15f;
        float rawY = 972f;
        buttonX = rawX * (game.gameState.scoreThresholdsF / 1920f);
        // Same scaling as the other options. At scoreThresholdsF 1920 x stays 15, and at
        // scaleStepA 720 y becomes 972 * 720 / 1080 = 648.
        buttonY = rawY * (game.gameState.scaleStepA / 1080f);

        // buildButton must run first because setClickListener uses soundToggle, which is null
        // until buildButton assigns it.
        buildButton(game);
        setClickListener(game, screen);
    }

    public final void buildButton(Game game) {
        com.badlogic.gdx.scenes.scene2d.ui.Button.ButtonStyle toggleStyle =
                new com.badlogic.gdx.scenes.scene2d.ui.Button.ButtonStyle();
        toggleStyle.bmkdaYBWvkYJEvbMhGDJ = new SpriteDrawable(
                new Sprite(game.gameState.speedFactorA.bmkdaYBWvkYJEvbMhGDJ("soundNo")));
        toggleStyle.uTFSGkkkfochfNPznzVq = new SpriteDrawable(
                new Sprite(game.gameState.speedFactorA.bmkdaYBWvkYJEvbMhGDJ("soundYes")));

        soundToggle = new com.badlogic.gdx.scenes.scene2d.ui.Button(toggleStyle);
        // The toggle is a square of 106 reference pixels scaled by width only, e.g. 53x53 when
        // scoreThresholdsF is 960.
        soundToggle.qOSkNpuxyPLCinzBWxQP(
                game.gameState.scoreThresholdsF / 1920f * 106f,
                game.gameState.scoreThresholdsF / 1920f * 106f);
        soundToggle.bmkdaYBWvkYJEvbMhGDJ(buttonX, buttonY);
    }

    public final void setClickListener(Game game, BodySpriteSync screen) {
        soundToggle.bmkdaYBWvkYJEvbMhGDJ(new SoundToggleListener2(this, game, screen));
    }

    private void updatePosition() {
        soundToggle.bmkdaYBWvkYJEvbMhGDJ(buttonX, buttonY);
    }

    private void shiftX(float delta) {
        // The offset accumulates in buttonX, while y is unchanged.
        buttonX = buttonX + delta;
        soundToggle.bmkdaYBWvkYJEvbMhGDJ(buttonX, buttonY);
    }
}
