/*
 * Runnable loading invitable friends, reading the session from the frame's game when run.
 */
package com.game.friends;

import com.game.facebook.FacebookHelper;

final class ReloadTask implements Runnable {
	ReloadTask(BorderFrame frame) {
		this.frame = frame;

	}

	final BorderFrame frame;

	@Override
	public void run() {
		FacebookHelper.loadInvitableFriends(frame.game.session);
	}

}
