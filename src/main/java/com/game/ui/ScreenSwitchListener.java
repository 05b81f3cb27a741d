/*
 * Handles clicks on the powers option. It plays the button sound and, when the screen is not busy,
 * switches the game to a new PowerUpgradeScreen. Exceptions are reported instead of escaping the
 * click.
 */
package com.game.ui;

import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.game.Game;
import com.game.level.GameScreen;
import com.game.level.PowerUpgradeScreen;
import com.game.util.ErrorReporter;
import com.game.util.SoundManager;

final class ScreenSwitchListener extends ClickListener {
    final PowersOption option;
    private final Game game;
    private final GameScreen screen;

    ScreenSwitchListener(PowersOption option, Game game, GameScreen screen) {
        this.option = option;
        this.game = game;
        this.screen = screen;
    }

    @Override
    public final void clicked(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y) {
        try {
            SoundManager.playButton(this.game);

            // pressed is set before the screen switch. Neither happens while isBusy() is
            // true, but the sound plays on every press.
            if (!this.screen.isBusy()) {
                this.option.pressed = true;
                // Each accepted press builds a new PowerUpgradeScreen instance.
                this.game.setScreen(new PowerUpgradeScreen(this.game));
            }
        } catch (Exception e) {
            ErrorReporter.reportException(e);
        }

    }
}
