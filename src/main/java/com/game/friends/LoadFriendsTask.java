package com.game.friends;

import com.game.StartScreen;
import com.game.facebook.FacebookHelper;

final class LoadFriendsTask implements Runnable {
    final RefreshClickListener2 screen;
    private final StartScreen bundle;

    LoadFriendsTask(RefreshClickListener2 listener, StartScreen startScreen) {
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
