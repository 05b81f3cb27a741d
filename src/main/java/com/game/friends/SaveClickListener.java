package com.game.friends;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.game.Game;
import com.game.util.ErrorReporter;
import com.game.util.SoundManager;

final class SaveClickListener extends ClickListener {
	private final Game game;
	final PauseScreen pause;

	SaveClickListener(final PauseScreen pauseArg, final Game gameArg) {
		this.pause = pauseArg;
		game = gameArg;
	}

	/**
	 * Plays the sound, marks the screen as left for home, then builds the countdown borders. An exception stops
	 * the remaining steps and is reported.
	 */
	@Override
	public final void clicked(final InputEvent event, final float x, final float y) {
		try {
			SoundManager.playButton(game);
			pause.goingHome = true;
			pause.buildHideTimelines();
		} catch (final Exception e) {
			ErrorReporter.reportException(e);
		}
	}
}
