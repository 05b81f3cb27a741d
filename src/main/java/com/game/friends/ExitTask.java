/*
 * Runnable that, when run, asks FacebookHelper to load the invitable friends for the game's
 * current session.
 */
package com.game.friends;

import com.game.Game;
import com.game.facebook.FacebookHelper;

final class ExitTask implements Runnable {
	ExitTask(SearchClickListener listenerArg, Game gameArg) {
		this.listener = listenerArg;
		this.game = gameArg;

	}

	final SearchClickListener listener;
	private final Game game;

	@Override
	public void run() {
		FacebookHelper.loadInvitableFriends(game.session);
	}

}
