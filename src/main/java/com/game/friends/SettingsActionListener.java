/*
 * Click handler for a PauseScreen that plays the button sound and then starts the panel's
 * countdown.
 */
package com.game.friends;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.game.Game;
import com.game.util.ErrorReporter;
import com.game.util.SoundManager;

final class SettingsActionListener extends ClickListener {
    final PauseScreen panel;
    private final Game game;

    SettingsActionListener(PauseScreen panel, Game game) {
        super();
        this.panel = panel;
        this.game = game;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        try {
            SoundManager.playButton(this.game);
            // Nothing here guards against repeat clicks, so each click calls startCountdown again;
            // exceptions are reported through ErrorReporter rather than thrown out of clicked.
            this.panel.startCountdown();
        } catch (Exception e) {
            ErrorReporter.reportException(e);
        }
    }
}
