/*
 * Handles clicks on an AnimatedBanner's close control: it plays the button sound, and unless the
 * screen is busy, it marks the banner pressed, resets the screen, requests a start and queues
 * stage 2 assets.
 */
package com.game.ui;

import com.game.Game;
import com.game.level.GameScreen;
import com.game.util.ErrorReporter;
import com.game.util.SoundManager;

final class CloseClickListener
		extends com.badlogic.gdx.scenes.scene2d.utils.ClickListener {
	final AnimatedBanner owner;
	private final Game game;
	private final GameScreen screen;

	CloseClickListener(final AnimatedBanner d, final Game g, final GameScreen s) {
		this.owner = d;
		this.game = g;
		this.screen = s;
	}

	@Override
	public final void clicked(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y) {
		try {
			// sound
			SoundManager.playButton(game);

			// Clicks while busy still play the sound but change nothing.
			if (!this.screen.isBusy()) {
				// close the dialog
				this.owner.pressed = true;

				this.screen.initialize();
				this.screen.startRequested = true;
				// queue the next level's assets
				this.game.assets.loadStageAssets(2);
			}

		} catch (Exception e) {
			ErrorReporter.reportException(e);
		}
	}
}
