package com.game.friends;

import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.game.StartScreen;
import com.game.util.ErrorReporter;
import com.game.util.SoundManager;

final class ConfirmClickListener extends ClickListener {
	private final StartScreen game;
	final RankingScreen screen;

	ConfirmClickListener(final RankingScreen screenArg, final StartScreen gameArg) {
		this.screen = screenArg;
		game = gameArg;
	}

	/**
	 * Hides the keyboard and closes the dialog, then clears dismissed before reloading. An
	 * exception is reported, not thrown, and skips the remaining steps.
	 */
	@Override
	public final void bmkdaYBWvkYJEvbMhGDJ(final float x, final float y) {
		try {
			SoundManager.playButton(game);
			screen.hideKeyboard();
			screen.closeDialog();
			screen.dismissed = false;
			screen.screen.reload();
		} catch (final Exception e) {
			ErrorReporter.reportException(e);
		}
	}
}
