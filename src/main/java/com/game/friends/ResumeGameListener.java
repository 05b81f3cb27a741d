package com.game.friends;

import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.game.StartScreen;
import com.game.util.ErrorReporter;
import com.game.util.SoundManager;

/**
 * Click handler on ExitDialog. Failures are reported rather than thrown.
 */
final class ResumeGameListener extends ClickListener {
    final ExitDialog menu;
    private final StartScreen game;

    ResumeGameListener(ExitDialog menu, StartScreen game) {
        super();
        this.menu = menu;
        this.game = game;
    }

    @Override
    public final void bmkdaYBWvkYJEvbMhGDJ(float x, float y) {
        try {
            SoundManager.playButton(this.game);
            ExitDialog.access$200(this.menu);
            ExitDialog.access$100(this.menu);
            // exitRequested is cleared after both ExitDialog calls and before the screen call, so
            // that call sees no exit pending.
            this.menu.exitRequested = false;
            this.menu.screen.qWBayRrSpndBYRBWbnZf();
        } catch (Exception e) {
            ErrorReporter.reportException(e);
        }
    }
}
