package com.game.ui;

import com.badlogic.gdx.scenes.scene2d.ui.TextButton.TextButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.game.Game;
import com.game.level.BodySpriteSync;

public final class ExitOption {
    public TextButton exitButton;

    private float buttonX;
    private float buttonY;

    public ExitOption(Game game, BodySpriteSync screen) {
        // layout values are given for a 1920x1080 reference screen
        float rawX = 60f;
        float rawY = 730f;
        // Horizontal values scale by scoreThresholdsF / 1920 and vertical ones by scaleStepA /
        // 1080. With scoreThresholdsF at 960, x becomes 60 * 0.5 = 30.
        buttonX = rawX * (game.gameState.scoreThresholdsF / 1920f);
        buttonY = rawY * (game.gameState.scaleStepA / 1080f);

        TextButtonStyle style = new TextButtonStyle();
        style.bmkdaYBWvkYJEvbMhGDJ = new SpriteDrawable(
                new Sprite(game.gameState.OneA.bmkdaYBWvkYJEvbMhGDJ("optionExitUp")));
        style.aPfvDQKvfmvAkEADQyjh = new SpriteDrawable(
                new Sprite(game.gameState.OneA.bmkdaYBWvkYJEvbMhGDJ("optionExitDown")));
        style.DMDXqGSqoIkKbZYxOTGo = game.gameState.trialMode;

        exitButton = new TextButton(game.assets.getString("labelExitButton"), style);
        float widthSrc = 322f;
        float heightSrc = 113f;
        // Width and height both use the horizontal factor, so the 322:113 proportions hold on any
        // aspect ratio.
        exitButton.qOSkNpuxyPLCinzBWxQP(
                widthSrc * (game.gameState.scoreThresholdsF / 1920f),
                heightSrc * (game.gameState.scoreThresholdsF / 1920f));
        exitButton.bmkdaYBWvkYJEvbMhGDJ(buttonX, buttonY);

        setClickListener(game, screen);
    }

    public final void setClickListener(Game game, BodySpriteSync screen) {
        exitButton.bmkdaYBWvkYJEvbMhGDJ(new StartListener(this, game, screen));
    }

    private void updatePosition() {
        exitButton.bmkdaYBWvkYJEvbMhGDJ(buttonX, buttonY);
    }

    public final void shiftX(float delta) {
        // The offset adds to the stored x, so repeated shifts accumulate and y stays fixed.
        buttonX = buttonX + delta;
        exitButton.bmkdaYBWvkYJEvbMhGDJ(buttonX, buttonY);
    }
}
