/*
 * Reacts to clicks on the music toggle held by MusicButtons. After the button sound, an unlocked
 * screen stops or starts menu music to match the toggle's checked state and saves that state,
 * while a busy screen flips the toggle back. Exceptions go to ErrorReporter.
 */
package com.game.ui;

import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.game.Game;
import com.game.GameConfig;
import com.game.level.GameScreen;
import com.game.util.ErrorReporter;
import com.game.util.MusicPlayer;
import com.game.util.SoundManager;

final class SoundToggleListener extends ClickListener {
    final MusicButtons owner;
    private final Game game;
    private final GameScreen screen;

    SoundToggleListener(MusicButtons owner, Game game, GameScreen screen) {
        this.owner = owner;
        this.game = game;
        this.screen = screen;
    }

    @Override
    public final void clicked(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y) {
        try {
            SoundManager.playButton(game);
            if (!this.screen.isBusy()) {
                // Unchecked means music off, so everything stops; checked starts the menu music
                // before the setting is stored.
                if (!this.owner.button.isChecked()) {
                    MusicPlayer.stopAll(game);
                } else {
                    MusicPlayer.playMenuMusic(game);
                }
                GameConfig.musicOn = this.owner.button.isChecked();
                // The same state goes to GameConfig.musicOn and to storage, so both match
                // after an unlocked click.
                Game.storage.setMusic(Game.user, this.owner.button.isChecked());
            } else {
                // while the screen is locked the toggle is undone
                this.owner.button.setChecked(!this.owner.button.isChecked());
            }
        } catch (Exception e) {
            // Reporting here keeps a failed save or playback from propagating out of the click.
            ErrorReporter.reportException(e);
        }
    }
}
