/*
 * Click handler that starts a fresh invitable-friends listing on a BorderFrame: it resets the
 * frame's flags, the shared FacebookHelper search text, list and paging flags, and the search
 * field, then starts a ReloadTask thread and empties the visible friends table.
 */
package com.game.friends;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.game.Game;
import com.game.facebook.FacebookHelper;
import com.game.util.ErrorReporter;
import com.game.util.SoundManager;

final class StartGameListener extends ClickListener {
    final BorderFrame screen;
    private final Game game;

    StartGameListener(BorderFrame screen, Game game) {
        super();
        this.screen = screen;
        this.game = game;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        try {
            SoundManager.playButton(this.game);
            this.screen.loaded = false;
            // The shared query and the on-screen field (cleared below) are both set to empty, so
            // the two stay in step.
            FacebookHelper.searchQuery = "";
            this.screen.listBuilt = false;
            FacebookHelper.friendsJson = null;
            FacebookHelper.nextPageRequested = false;
            // Both paging flags end up false here, whereas RestartGameListener sets
            // previousPageRequested to true.
            FacebookHelper.previousPageRequested = false;
            FacebookHelper.invitableFriendsReady = false;
            this.screen.searchField.setText("");
            (new Thread(new ReloadTask(this.screen))).start();
            this.screen.friendsTable.clear();
        } catch (Exception e) {
            ErrorReporter.reportException(e);
        }
    }
}
