/*
 * Click handler that opens the friend-invite window. A click plays the button sound, then, only
 * when the stage is not busy and the game session is open, loads the invite-window atlas if it is
 * missing and shows the window. Exceptions are reported rather than passed back to the input
 * system.
 */
package com.game.facebook;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.game.friends.FriendInviteWindow;
import com.game.util.ErrorReporter;
import com.game.util.SoundManager;

final class ProfileLoadTimer extends ClickListener {
    final FacebookHelper helper;

    ProfileLoadTimer(FacebookHelper facebookHelper) {
        this.helper = facebookHelper;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        try {
            SoundManager.playButton(FacebookHelper.game);
            if (!FacebookHelper.stage.isBusy() && FacebookHelper.game.session.isOpened()) {
                if (FacebookHelper.game.assets.inviteFriendsWindowAtlas == null) {
                    FacebookHelper.game.assets.loadInviteFriendsWindow();
                }
                // loadInviteFriendsWindow may still leave the atlas null, so check again before showing the window.
                if (FacebookHelper.game.assets.inviteFriendsWindowAtlas != null) {
                    // The window is created on first use and kept on helper, so later clicks show
                    // the same instance.
                    if (this.helper.friendInviteWindow == null) {
                        this.helper.friendInviteWindow = new FriendInviteWindow(FacebookHelper.game, FacebookHelper.stage);
                    }
                    this.helper.friendInviteWindow.show();
                }
            }
        } catch (Exception e) {
            ErrorReporter.reportException(e);
        }
    }
}
