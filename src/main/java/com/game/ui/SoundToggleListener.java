package com.game.ui;

import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.game.Game;
import com.game.GameConfig;
import com.game.level.BodySpriteSync;
import com.game.util.ErrorReporter;
import com.game.util.MusicPlayer;
import com.game.util.SoundManager;

final class SoundToggleListener extends ClickListener {
    final MusicButtons owner;
    private final Game game;
    private final BodySpriteSync screen;

    SoundToggleListener(MusicButtons owner, Game game, BodySpriteSync screen) {
        this.owner = owner;
        this.game = game;
        this.screen = screen;
    }

    @Override
    public final void bmkdaYBWvkYJEvbMhGDJ(float x, float y) {
        try {
            // The click sound plays even while the screen is locked.
            SoundManager.playButton(game);
            if (!this.screen.isLocked()) {
                // The toggle has already flipped when this runs, so its state is the new choice.
                // Off stops all music and on starts menu music.
                if (!this.owner.button.ClcXPJKiPSuqvIqoPvgm()) {
                    MusicPlayer.stopAll(game);
                } else {
                    MusicPlayer.playMenuMusic(game);
                }
                GameConfig.tutorialEnabled = this.owner.button.ClcXPJKiPSuqvIqoPvgm();
                // The same state goes to GameConfig.tutorialEnabled and to storage, so both match
                // after an unlocked click.
                Game.storage.saveFlag(Game.preferences, this.owner.button.ClcXPJKiPSuqvIqoPvgm());
            } else {
                // while the screen is locked the toggle is undone
                this.owner.button.qOSkNpuxyPLCinzBWxQP(!this.owner.button.ClcXPJKiPSuqvIqoPvgm());
            }
        } catch (Exception e) {
            // Failures are reported and not rethrown.
            ErrorReporter.reportException(e);
        }
    }
}
