/*
 * Closes a BorderFrame on click: after the sound it builds the frame's hide timelines, marks it
 * closing and not visible, clears the page-request flags, restores the game screen's actors, then
 * drops the status message and empties the frame's friend ids and checked flags. An exception is
 * reported and skips the steps after it.
 */
package com.game.friends;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.game.Game;
import com.game.facebook.FacebookHelper;
import com.game.util.ErrorReporter;
import com.game.util.SoundManager;

final class ResetClickListener extends ClickListener {
	private final Game game;
	final BorderFrame frame;

	ResetClickListener(final BorderFrame frameArg, final Game gameArg) {
		this.frame = frameArg;
		game = gameArg;
	}

	@Override
	public final void clicked(final InputEvent event, final float x, final float y) {
		try {
			SoundManager.playButton(game);
			BorderFrame.buildHideTimelines(this.frame);
			this.frame.closing = true;
			this.frame.visible = false;
			// Both flags are cleared before the menu is restored. statusMessage is nulled only
			// afterwards.
			FacebookHelper.nextPageRequested = false;
			FacebookHelper.previousPageRequested = false;
			this.frame.gameScreen.setupActors();
			FacebookHelper.statusMessage = null;
			this.frame.friendIds.clear();
			this.frame.checked.clear();
		} catch (final Exception e) {
			ErrorReporter.reportException(e);
		}
	}
}
