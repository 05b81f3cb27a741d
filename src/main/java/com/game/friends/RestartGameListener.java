/*
 * Click handler that reloads the invitable-friends list on a BorderFrame: it clears the frame's
 * loaded and built flags, the shared FacebookHelper list and paging flags and both selection
 * collections, then starts a LoadSaveRunnable thread and empties the visible friends table.
 */
package com.game.friends;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.game.Game;
import com.game.facebook.FacebookHelper;
import com.game.util.ErrorReporter;
import com.game.util.SoundManager;

final class RestartGameListener extends ClickListener {
    final BorderFrame screen;
    private final Game game;

    RestartGameListener(BorderFrame screen, Game game) {
        super();
        this.screen = screen;
        this.game = game;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        try {
            SoundManager.playButton(this.game);
            this.screen.loaded = false;
            this.screen.listBuilt = false;
            FacebookHelper.friendsJson = null;
            FacebookHelper.nextPageRequested = false;
            // previousPageRequested is set to true here, while StartGameListener sets it false;
            // the shared searchQuery is left as it is.
            FacebookHelper.previousPageRequested = true;
            FacebookHelper.invitableFriendsReady = false;
            this.screen.friendIds.clear();
            this.screen.checked.clear();
            // Reload the invitable friends off the UI thread
            (new Thread(new LoadSaveRunnable(this, this.game))).start();
            // The table is emptied only after the loader thread has been started.
            this.screen.friendsTable.clear();
        } catch (Exception e) {
            ErrorReporter.reportException(e);
        }
    }
}
