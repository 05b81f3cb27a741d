/*
 * Click handler that closes a FriendInviteWindow: it marks the window as closing, builds its
 * bounce animations, clears its listLoaded flag and then has the window's owning screen set up its
 * actors again.
 */
package com.game.friends;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.game.Game;
import com.game.util.ErrorReporter;
import com.game.util.SoundManager;

final class ResetClickListener2 extends ClickListener {
    final FriendInviteWindow screen;
    private final Game game;

    ResetClickListener2(FriendInviteWindow screen, Game game) {
        super();
        this.screen = screen;
        this.game = game;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        try {
            SoundManager.playButton(this.game);
            this.screen.closing = true;
            this.screen.createBounces();
            this.screen.listLoaded = false;
            this.screen.screen.setupActors();
        } catch (Exception e) {
            // If a step fails, the steps before it have already taken effect and the rest are
            // skipped; the exception is only reported.
            ErrorReporter.reportException(e);
        }
    }
}
