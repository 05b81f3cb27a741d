package com.game.ui;

import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.game.Game;
import com.game.GameConfig;
import com.game.level.BodySpriteSync;
import com.game.util.ErrorReporter;
import com.game.util.SoundManager;

final class SoundToggleListener2 extends ClickListener {
    final SoundOption panel;
    private final Game game;
    private final BodySpriteSync state;

    SoundToggleListener2(SoundOption panel, Game game, BodySpriteSync state) {
        this.panel = panel;
        this.game = game;
        this.state = state;
    }

    @Override
    public final void bmkdaYBWvkYJEvbMhGDJ(float x, float y) {
        try {
            SoundManager.playButton(this.game);

            if (!this.state.isPurchased()) {
                // The flag and the stored preference both take the checkbox value, so memory and
                // storage stay in step.
                GameConfig.vibrateEnabled = this.panel.soundToggle.isChecked();
                Game.storage.save(Game.preferences, this.panel.soundToggle.isChecked());
            } else {
                // When isPurchased() is true, the checkbox is flipped back and neither the flag
                // nor the stored value changes.
                this.panel.soundToggle.setChecked(!this.panel.soundToggle.isChecked());
            }
        } catch (Exception e) {
            ErrorReporter.reportException(e);
        }

    }
}
