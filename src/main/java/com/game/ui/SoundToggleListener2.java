/*
 * Handles clicks on the sound checkbox. It plays the button sound, then either applies the
 * checkbox state or, while the screen is busy, undoes the toggle. Exceptions go to ErrorReporter.
 */
package com.game.ui;

import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.game.Game;
import com.game.GameConfig;
import com.game.level.GameScreen;
import com.game.util.ErrorReporter;
import com.game.util.SoundManager;

final class SoundToggleListener2 extends ClickListener {
    final SoundOption panel;
    private final Game game;
    private final GameScreen screen;

    SoundToggleListener2(SoundOption panel, Game game, GameScreen screen) {
        this.panel = panel;
        this.game = game;
        this.screen = screen;
    }

    @Override
    public final void clicked(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y) {
        try {
            SoundManager.playButton(this.game);

            if (!this.screen.isBusy()) {
                // Both the runtime flag and the stored value read isChecked(), so memory and
                // storage get the same state.
                GameConfig.soundsOn = this.panel.soundToggle.isChecked();
                Game.storage.setSounds(Game.user, this.panel.soundToggle.isChecked());
            } else {
                // When isBusy() is true, the checkbox is flipped back and neither the flag
                // nor the stored value changes.
                this.panel.soundToggle.setChecked(!this.panel.soundToggle.isChecked());
            }
        } catch (Exception e) {
            // Reporting here keeps a failed save from reaching the input system.
            ErrorReporter.reportException(e);
        }

    }
}
