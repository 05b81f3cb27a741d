package com.game.ui;

import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.game.Game;
import com.game.level.BodySpriteSync;
import com.game.level.PowerUpgradeScreen;
import com.game.util.ErrorReporter;
import com.game.util.SoundManager;

final class ScreenSwitchListener extends ClickListener {
    final PowersOption dialog;
    private final Game game;
    private final BodySpriteSync state;

    ScreenSwitchListener(PowersOption dialog, Game game, BodySpriteSync state) {
        this.dialog = dialog;
        this.game = game;
        this.state = state;
    }

    @Override
    public final void bmkdaYBWvkYJEvbMhGDJ(float x, float y) {
        try {
            SoundManager.playButton(this.game);

            // pressed is set before the screen switch. Neither happens while isPurchased() is
            // true, but the sound plays on every press.
            if (!this.state.isPurchased()) {
                this.dialog.pressed = true;
                this.game.setScreen(new PowerUpgradeScreen(this.game));
            }
        } catch (Exception e) {
            ErrorReporter.reportException(e);
        }

    }
}
