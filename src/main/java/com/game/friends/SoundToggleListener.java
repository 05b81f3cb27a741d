package com.game.friends;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.game.Game;
import com.game.util.ErrorReporter;
import com.game.util.SoundManager;

/**
 * Plays the escape sound on every click. Anything more happens only when
 * the player has more than 0 escapes left.
 */
final class SoundToggleListener extends ClickListener {
    final EscapeOverlay panel;

    SoundToggleListener(EscapeOverlay panel) {
        super();
        this.panel = panel;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        try {
            SoundManager.playEscape(this.panel.game);
            if (this.panel.gameScreen.gameData.getEscapes() > 0) {
                this.panel.startEscapeCountdown();
                // Runs after the panel update, with the shared user, so the saved state
                // follows the change.
                Game.storage.decrementEscapes(Game.user, this.panel.gameScreen.gameData);
            }
        } catch (Exception e) {
            ErrorReporter.reportException(e);
        }
    }
}
