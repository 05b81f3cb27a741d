package com.game.friends;

import com.game.Game;
import com.game.facebook.FacebookHelper;

final class LoadFriendsTask implements Runnable {
    final RefreshClickListener2 screen;
    private final Game bundle;

    LoadFriendsTask(RefreshClickListener2 listener, Game startScreen) {
        this.screen = listener;
        this.bundle = startScreen;
    }

    @Override
    public final void run() {
        // Runs on the background thread started by the refresh click, using the start screen's
        // session.
        FacebookHelper.loadInvitableFriends(this.bundle.session);
    }
}
