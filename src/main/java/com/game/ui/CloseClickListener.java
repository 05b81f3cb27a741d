package com.game.ui;

import com.game.Game;
import com.game.level.BodySpriteSync;
import com.game.util.ErrorReporter;
import com.game.util.SoundManager;

final class CloseClickListener
		extends com.badlogic.gdx.scenes.scene2d.utils.ClickListener {
	final GameDialog owner;
	private final Game game;
	private final BodySpriteSync screen;

	CloseClickListener(final GameDialog d, final Game g, final BodySpriteSync s) {
		this.owner = d;
		this.game = g;
		this.screen = s;
	}

	@Override
	public final void bmkdaYBWvkYJEvbMhGDJ(final float x, final float y) {
		// Exceptions from the sound or the screen setup are reported here rather than leaving the
		// handler.
		try {
			// sound
			SoundManager.playButton(game);

			if (!this.screen.isReady()) {
				// close the dialog
				this.owner.closed = true;

				this.screen.initialize();
				this.screen.flagged = true;
				// change the game state
				this.game.gameState.setState(2);
			}

		} catch (Exception e) {
			ErrorReporter.reportException(e);
		}
	}
}
