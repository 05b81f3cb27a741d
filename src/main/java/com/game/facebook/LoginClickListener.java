/*
 * Handles clicks on the Facebook login button, which doubles as a logout button. After the button
 * sound, clicks while the stage is busy are ignored. Otherwise shared login state is reset and the
 * session decides the action: an open session is reset as a logout, and any other session gets a
 * read-permission request. Any exception is passed to the error reporter instead of escaping the
 * listener.
 */
package com.game.facebook;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.game.GameConfig;
import com.game.util.ErrorReporter;
import com.game.util.SoundManager;

final class LoginClickListener extends ClickListener {
    final FacebookHelper helper;

    LoginClickListener(FacebookHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        try {
            SoundManager.playButton(FacebookHelper.game);
            // The sound plays before this check, so a click while busy is still heard but changes
            // no state.
            if (FacebookHelper.stage.isBusy()) {
                return;
            }
            // Clears the previous failure and restarts the elapsed timer before each new attempt.
            helper.loginFailed = false;
            helper.elapsedTime = 0.0F;
            FacebookHelper.friendsSorted = false;
            FacebookHelper.rankingSynced = true;
            FacebookHelper.friendsSynced = true;
            GameConfig.logDebug("Estado: " + FacebookHelper.game.session.isOpened() + "|" + FacebookHelper.game.session.isClosed());
            if (!FacebookHelper.game.session.isOpened()) {
                // A session that is neither open nor closed is reused as it is, while a closed one
                // is replaced by a new active session before permissions are requested.
                if (!FacebookHelper.game.session.isClosed()) {
                    helper.requestReadPermissions();
                } else {
                    FacebookHelper.createActiveSession();
                    helper.requestReadPermissions();
                }
            } else {
                // An open session means the user is logged in, so the click logs out and the label
                // goes back to the login text.
                FacebookHelper.loginButton.setText(FacebookHelper.game.messages.getString("labelLogin"));
                FacebookHelper.resetSession();
            }
        } catch (Exception ex) {
            ErrorReporter.reportException(ex);
        }
    }
}
