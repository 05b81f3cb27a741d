package com.game.friends;

import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.game.StartScreen;
import com.game.util.ErrorReporter;
import com.game.util.SoundManager;

final class SaveClickListener extends ClickListener {
	private final StartScreen game;
	final PauseScreen pause;

	SaveClickListener(final PauseScreen pauseArg, final StartScreen gameArg) {
		this.pause = pauseArg;
		game = gameArg;
	}

	/**
	 * Plays the sound, hides the keyboard, then builds the countdown borders. An exception stops
	 * the remaining steps and is reported.
	 */
	@Override
	public final void bmkdaYBWvkYJEvbMhGDJ(final float x, final float y) {
		try {
			SoundManager.playButton(game);
			pause.hideKeyboard();
			pause.buildCountdownBorders();
		} catch (final Exception e) {
			ErrorReporter.reportException(e);
		}
	}
}
