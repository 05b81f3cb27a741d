package com.game.friends;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.game.Game;
import com.game.util.ErrorReporter;
import com.game.util.SoundManager;

final class ConfirmClickListener extends ClickListener {
	private final Game game;
	final RankingScreen screen;

	ConfirmClickListener(final RankingScreen screenArg, final Game gameArg) {
		this.screen = screenArg;
		game = gameArg;
	}

	/**
	 * Starts the exit and builds the hide tweens, then clears shown before reloading. An
	 * exception is reported, not thrown, and skips the remaining steps.
	 */
	@Override
	public final void clicked(final InputEvent event, final float x, final float y) {
		try {
			SoundManager.playButton(game);
			screen.exiting = true;
			screen.createHideTweens();
			screen.shown = false;
			screen.screen.setupActors();
		} catch (final Exception e) {
			ErrorReporter.reportException(e);
		}
	}
}
