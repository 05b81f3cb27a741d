/*
 * Starts a friend search from the text in the frame's search field. Input that is too short only
 * posts a status message. Otherwise the frame's list state and FacebookHelper's shared flags are
 * reset, an ExitTask is started on a new thread, and the friends table is cleared.
 */
package com.game.friends;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.game.Game;
import com.game.facebook.FacebookHelper;
import com.game.util.ErrorReporter;
import com.game.util.SoundManager;

final class SearchClickListener extends ClickListener {
    final BorderFrame screen;
    private final Game game;

    SearchClickListener(BorderFrame screen, Game startScreen) {
        this.screen = screen;
        this.game = startScreen;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        try {
            SoundManager.playButton(this.game);
            // The length test counts raw, untrimmed characters, so "abc" is rejected and "abcd"
            // passes, while the trim test catches text made only of whitespace.
            if (this.screen.searchField.getText() == null
                    || this.screen.searchField.getText().trim().equals("")
                    || this.screen.searchField.getText().length() < 4) {
                // statusMessage holds the status text that the frame shows once startTime is -1.
                FacebookHelper.statusMessage = this.game.messages.getString("labelLessCharactersError");
                this.screen.startTime = -1;
                return;
            }
            // All of these resets run before the thread starts, so the thread begins with
            // friendsJson null, the ready and page flags false, and empty id and check lists.
            this.screen.loaded = false;
            this.screen.listBuilt = false;
            FacebookHelper.friendsJson = null;
            FacebookHelper.nextPageRequested = false;
            FacebookHelper.previousPageRequested = false;
            FacebookHelper.invitableFriendsReady = false;
            FacebookHelper.searchQuery = this.screen.searchField.getText();
            this.screen.friendIds.clear();
            this.screen.checked.clear();
            // Run the task on a background thread
            new Thread(new ExitTask(this, this.game)).start();
            this.screen.friendsTable.clear();
        } catch (Exception e) {
            ErrorReporter.reportException(e);
        }
    }
}
