/*
 * Click handler that dismisses an ExitDialog: it marks the dialog as closing, builds its hide
 * timelines, clears exitRequested and then has the dialog's screen set up its actors again.
 */
package com.game.friends;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.game.Game;
import com.game.util.ErrorReporter;
import com.game.util.SoundManager;

final class ResumeGameListener extends ClickListener {
    final ExitDialog menu;
    private final Game game;

    ResumeGameListener(ExitDialog menu, Game game) {
        super();
        this.menu = menu;
        this.game = game;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        try {
            SoundManager.playButton(this.game);
            this.menu.closing = true;
            this.menu.buildHideTimelines();
            // The order matches ResetClickListener2: closing flag, animation, cleared flag, then
            // setupActors on the owning screen.
            this.menu.exitRequested = false;
            this.menu.screen.setupActors();
        } catch (Exception e) {
            ErrorReporter.reportException(e);
        }
    }
}
