package com.game.friends;

import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.game.StartScreen;
import com.game.facebook.FacebookHelper;
import com.game.util.ErrorReporter;
import com.game.util.SoundManager;

final class StartGameListener extends ClickListener {
    final BorderFrame screen;
    private final StartScreen game;

    StartGameListener(BorderFrame screen, StartScreen game) {
        super();
        this.screen = screen;
        this.game = game;
    }

    @Override
    public final void bmkdaYBWvkYJEvbMhGDJ(float x, float y) {
        try {
            SoundManager.playButton(this.game);
            BorderFrame.access$600(screen);
            // The query, cached list and request flags are cleared before the worker thread
            // starts, so the thread begins from empty state.
            FacebookHelper.searchQuery = "";
            BorderFrame.access$700(screen);
            FacebookHelper.friendsJson = null;
            FacebookHelper.invitableRequestPending = false;
            FacebookHelper.invitableFriendsLoaded = false;
            // Keeps the visible search field in step with the cleared query.
            this.screen.searchField.aPfvDQKvfmvAkEADQyjh("");
            (new Thread(new StartGameRunnable(this, this.game))).start();
            // This runs right after start() without waiting, so the load may still be in flight.
            this.screen.contentTable2.wOcUTORSzwwLyOOxDIvz();
        } catch (Exception e) {
            ErrorReporter.reportException(e);
        }
    }
}
