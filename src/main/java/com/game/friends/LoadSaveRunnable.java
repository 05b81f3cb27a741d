/*
 * Runnable that loads the invitable friends for the game's current session; RestartGameListener
 * starts it on a new thread so the load runs outside the click handler.
 */
package com.game.friends;

import com.game.Game;
import com.game.facebook.FacebookHelper;

final class LoadSaveRunnable implements Runnable {
    final RestartGameListener listener;
    private final Game game;

    LoadSaveRunnable(RestartGameListener listener, Game game) {
        super();
        this.listener = listener;
        this.game = game;
    }

    @Override
    public final void run() {
        FacebookHelper.loadInvitableFriends(this.game.session);
    }
}
