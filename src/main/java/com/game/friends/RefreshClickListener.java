package com.game.friends;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.game.util.ErrorReporter;
import com.game.util.SoundManager;

final class RefreshClickListener extends ClickListener {

	final EscapeOverlay overlay;

	RefreshClickListener(EscapeOverlay overlay) {
		this.overlay = overlay;
	}

	/**
	 * Marks the window as dismissed, then starts its hide animation. An exception in either is
	 * reported, not rethrown.
	 */
	@Override
	public final void clicked(InputEvent event, float x, float y) {
		try {
			SoundManager.playButton(overlay.game);
			overlay.playingAgain = true;
			overlay.startHideAnimation();
		} catch (Exception e) {
			ErrorReporter.reportException(e);
		}

	}
}
