/*
 * Runnable that RefreshClickListener2 starts on its own thread, so that loading the invitable
 * friends for the game's session through FacebookHelper runs off the click-handling thread.
 */
package com.game.friends;

import com.game.Game;
import com.game.facebook.FacebookHelper;

final class LoadFriendsTask implements Runnable {
    final RefreshClickListener2 listener;
    private final Game game;

    LoadFriendsTask(RefreshClickListener2 listener, Game startScreen) {
        this.listener = listener;
        this.game = startScreen;
    }

    @Override
    public final void run() {
        FacebookHelper.loadInvitableFriends(this.game.session);
    }
}
