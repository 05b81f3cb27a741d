package com.game.friends;

import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.game.StartScreen;
import com.game.util.ErrorReporter;
import com.game.util.SoundManager;

/**
 * Plays the escape sound on every click. Anything more happens only when
 * icon4Sprite.qWBayRrSpndBYRBWbnZf() returns more than 0.
 */
final class SoundToggleListener extends ClickListener {
    final EscapeOverlay panel;

    SoundToggleListener(EscapeOverlay panel) {
        super();
        this.panel = panel;
    }

    @Override
    public final void bmkdaYBWvkYJEvbMhGDJ(float x, float y) {
        try {
            SoundManager.playEscape(this.panel.game);
            if (this.panel.screen.icon4Sprite.qWBayRrSpndBYRBWbnZf() > 0) {
                EscapeOverlay.access$500(this.panel);
                // Runs after the panel update, with the shared preferences, so the saved state
                // follows the change.
                StartScreen.storage.bmkdaYBWvkYJEvbMhGDJ(StartScreen.preferences, this.panel.screen.icon4Sprite);
            }
        } catch (Exception e) {
            ErrorReporter.reportException(e);
        }
    }
}
