package com.game.friends;

import com.game.StartScreen;
import com.game.facebook.FacebookHelper;

final class ExitTask implements Runnable {
	ExitTask(SearchClickListener listenerArg, StartScreen gameArg) {
		this.listener = listenerArg;
		this.game = gameArg;

	}

	final SearchClickListener listener;
	private final StartScreen game;

	/**
	 * Runs the same invitable-friends load as ReloadTask, using the game passed in.
	 */
	@Override
	public void run() {
		FacebookHelper.loadInvitableFriends(game.session);
	}

}
