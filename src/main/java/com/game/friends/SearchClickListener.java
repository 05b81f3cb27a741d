package com.game.friends;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.game.Game;
import com.game.facebook.FacebookHelper;
import com.game.util.ErrorReporter;
import com.game.util.SoundManager;

final class SearchClickListener extends ClickListener {
    final BorderFrame screen;
    private final Game bundle;

    SearchClickListener(BorderFrame screen, Game startScreen) {
        this.screen = screen;
        this.bundle = startScreen;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        try {
            SoundManager.playButton(this.bundle);
            // The query must be non-null, not blank and at least 4 characters long. Length is
            // measured before trimming, so " ab " (4 characters) passes while "abc" fails.
            if (this.screen.searchField.WVRfgPBvcfgwbGUmqsAF() == null
                    || this.screen.searchField.WVRfgPBvcfgwbGUmqsAF().trim().equals("")
                    || this.screen.searchField.WVRfgPBvcfgwbGUmqsAF().length() < 4) {
                // userName holds the status text that showStatusMessage displays.
                FacebookHelper.userName = this.bundle.messages.getString("labelLessCharactersError");
                BorderFrame.showStatusMessage(this.screen);
                return;
            }
            BorderFrame.refreshLoading(this.screen);
            BorderFrame.clearResults(this.screen);
            FacebookHelper.friendsJson = null;
            // Pending is false here, unlike the refresh path, which sets it true.
            FacebookHelper.invitableRequestPending = false;
            FacebookHelper.invitableFriendsLoaded = false;
            // The query is stored before the worker thread starts, so the thread reads this value.
            FacebookHelper.searchQuery = this.screen.searchField.WVRfgPBvcfgwbGUmqsAF();
            this.screen.friendIds.clear();
            this.screen.checked.clear();
            // Run the task on a background thread
            new Thread(new ExitTask(this, this.bundle)).start();
            this.screen.contentTable2.wOcUTORSzwwLyOOxDIvz();
        } catch (Exception e) {
            ErrorReporter.reportException(e);
        }
    }
}
