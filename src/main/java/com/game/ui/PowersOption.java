package com.game.ui;

import com.badlogic.gdx.scenes.scene2d.ui.TextButton.TextButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.game.Game;
import com.game.level.BodySpriteSync;

public final class PowersOption {
    public TextButton powersButton;
    public boolean pressed;

    private float buttonX;
    private float buttonY;

    public PowersOption(Game game, BodySpriteSync screen) {
        // layout values are given for a 1920x1080 reference screen
        float rawX = 606f;
        float rawY = 155f;
        buttonX = rawX * (game.gameState.scoreThresholdsF / 1920f);
        // When scaleStepA is 1080 the factor is 1 and y stays 155. At 540 it halves to 77.5.
        buttonY = rawY * (game.gameState.scaleStepA / 1080f);

        TextButtonStyle style = new TextButtonStyle();
        style.bmkdaYBWvkYJEvbMhGDJ = new SpriteDrawable(
                new Sprite(game.gameState.OneA.bmkdaYBWvkYJEvbMhGDJ("optionPowersUp")));
        style.aPfvDQKvfmvAkEADQyjh = new SpriteDrawable(
                new Sprite(game.gameState.OneA.bmkdaYBWvkYJEvbMhGDJ("optionPowersDown")));
        style.DMDXqGSqoIkKbZYxOTGo = game.gameState.clickSound;

        powersButton = new TextButton(game.assets.getString("labelPowersButton"), style);
        float widthSrc = 555f;
        float heightSrc = 147f;
        // Height also uses the horizontal factor to keep the 555:147 ratio. At scoreThresholdsF
        // 1280 the size is 370x98.
        powersButton.qOSkNpuxyPLCinzBWxQP(
                widthSrc * (game.gameState.scoreThresholdsF / 1920f),
                heightSrc * (game.gameState.scoreThresholdsF / 1920f));
        powersButton.bmkdaYBWvkYJEvbMhGDJ(buttonX, buttonY);

        setClickListener(game, screen);
    }

    public final void setClickListener(Game game, BodySpriteSync screen) {
        powersButton.bmkdaYBWvkYJEvbMhGDJ(new ScreenSwitchListener(this, game, screen));
    }

    private void updatePosition() {
        powersButton.bmkdaYBWvkYJEvbMhGDJ(buttonX, buttonY);
    }

    public final void shiftX(float delta) {
        // Shifts accumulate in buttonX, so a later updatePosition keeps the moved position rather
        // than the original one.
        buttonX = buttonX + delta;
        powersButton.bmkdaYBWvkYJEvbMhGDJ(buttonX, buttonY);
    }
}
