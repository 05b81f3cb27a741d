/*
 * Runnable that reads friends through FacebookHelper with the screen's game session when run.
 */
package com.game.friends;

import com.game.facebook.FacebookHelper;

final class ShowMenuTask implements Runnable {
	ShowMenuTask(RankingScreen screen) {
		this.screen = screen;

	}

	final RankingScreen screen;

	@Override
	public void run() {
		FacebookHelper.readFriends(screen.game.session);
	}

}
