/*
 * Handles the cancel button on the credits screen. It plays the button sound, marks the screen as
 * exiting, starts its exit trails, clears finished and asks the screen's manager to set up its
 * actors again. Any exception is reported instead of escaping the click handler.
 */
package com.game.friends;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.game.Game;
import com.game.util.ErrorReporter;
import com.game.util.SoundManager;

final class CancelClickListener extends ClickListener {
    final CreditsScreen screen;
    private final Game game;

    CancelClickListener(CreditsScreen preload, Game startScreen) {
        this.screen = preload;
        this.game = startScreen;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        try {
            SoundManager.playButton(this.game);
            this.screen.exiting = true;
            this.screen.startExitTrails();
            this.screen.finished = false;
            this.screen.screenManager.setupActors();
        } catch (Exception e) {
            ErrorReporter.reportException(e);
        }
    }
}
