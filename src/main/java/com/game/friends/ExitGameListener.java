/*
 * Ends the application when its button is clicked, after playing the shared button sound through
 * SoundManager.
 */
package com.game.friends;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.game.Game;
import com.game.util.ErrorReporter;
import com.game.util.SoundManager;

final class ExitGameListener extends ClickListener {
    final ExitDialog menu;
    private final Game game;

    ExitGameListener(ExitDialog menu, Game game) {
        super();
        this.menu = menu;
        this.game = game;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        try {
            SoundManager.playButton(this.game);
            // libGDX's exit request shuts the app down, so the sound is started first; any
            // exception from either call is handed to ErrorReporter instead of being thrown out of
            // clicked.
            com.badlogic.gdx.Gdx.app.exit();
        } catch (Exception e) {
            ErrorReporter.reportException(e);
        }
    }
}
