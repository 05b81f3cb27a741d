/*
 * Handles taps on the invite-friends button. It plays the button sound, and only when the stage is
 * not busy and the game's Facebook session is open does it go on: it loads the invite-friends
 * window atlas if needed, prepares the invite panel, and sets invitePanelOpening. That flag is set
 * even when the atlas could not be loaded. Exceptions are reported instead of being thrown.
 */
package com.game.facebook;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.game.friends.BorderFrame;
import com.game.util.ErrorReporter;
import com.game.util.SoundManager;

final class FriendsClickListener extends com.badlogic.gdx.scenes.scene2d.utils.ClickListener {
	
	final FacebookHelper owner;
	
	FriendsClickListener(FacebookHelper owner) {
		super();
		this.owner = owner;
	}
	
	@Override
	public final void clicked(final InputEvent event, final float x, final float y) {
		try {
			SoundManager.playButton(FacebookHelper.game);
			if (!FacebookHelper.stage.isBusy() && FacebookHelper.game.session.isOpened()) {
				if (FacebookHelper.game.assets.inviteFriendsWindowAtlas == null) FacebookHelper.game.assets.loadInviteFriendsWindow();
				// The load may still leave the atlas null, and in that case no panel is built or
				// initialized.
				if (FacebookHelper.game.assets.inviteFriendsWindowAtlas != null) {
					// The BorderFrame is built once, kept in invitePanel, and initialized again on
					// every click.
					if (owner.invitePanel == null) owner.invitePanel = new BorderFrame(FacebookHelper.game, FacebookHelper.stage);
					owner.invitePanel.initialize();
				}
				FacebookHelper.invitePanelOpening = true;
			}
		} catch (Exception e) {
			ErrorReporter.reportException(e);
		}
	}

}
