package com.game.friends;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.game.Game;
import com.game.facebook.FacebookHelper;
import com.game.util.ErrorReporter;
import com.game.util.SoundManager;

/**
 * Click handler for the refresh button. It resets the shared friend-list state and reloads
 * invitable friends on a background thread.
 */
final class RefreshClickListener2 extends ClickListener {
    final BorderFrame screen;
    private final Game game;

    RefreshClickListener2(BorderFrame screen, Game startScreen) {
        this.screen = screen;
        this.game = startScreen;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        try {
            SoundManager.playButton(this.game);
            this.screen.loaded = false;
            this.screen.listBuilt = false;
            // Shared state is cleared before the loader thread starts, so that thread never sees
            // the previous result. nextPageRequested is true here, while the search path
            // sets it false.
            FacebookHelper.friendsJson = null;
            FacebookHelper.nextPageRequested = true;
            FacebookHelper.previousPageRequested = false;
            FacebookHelper.invitableFriendsReady = false;
            this.screen.friendIds.clear();
            this.screen.checked.clear();
            // Launch friend loading in a background thread
            new Thread(new LoadFriendsTask(this, this.game)).start();
            this.screen.friendsTable.clear();
        } catch (Exception e) {
            ErrorReporter.reportException(e);
        }
    }
}
