/*
 * Handles taps on the ranking button. When the stage is not busy and the session is open, it loads
 * the ranking window atlas if needed, creates the ranking screen on first use, shows it and sets
 * rankingOpening. If the atlas is still null after loading, nothing is shown and the flag stays
 * unchanged.
 */
package com.game.facebook;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.game.friends.RankingScreen;
import com.game.util.ErrorReporter;
import com.game.util.SoundManager;

final class InviteClickListener extends com.badlogic.gdx.scenes.scene2d.utils.ClickListener {
	
	final FacebookHelper owner;
	
	InviteClickListener(FacebookHelper owner) {
		super();
		this.owner = owner;
	}
	
	@Override
	public final void clicked(final InputEvent event, final float x, final float y) {
		try {
			SoundManager.playButton(FacebookHelper.game);
			if (!FacebookHelper.stage.isBusy() && FacebookHelper.game.session.isOpened()) {
				if (FacebookHelper.game.assets.rankingWindowAtlas == null) FacebookHelper.game.assets.loadRankingWindow();						
				if (FacebookHelper.game.assets.rankingWindowAtlas != null) {
					// rankingScreen is built once and reused on later clicks.
					if (owner.rankingScreen == null) {
						owner.rankingScreen = new RankingScreen(FacebookHelper.game, FacebookHelper.stage);
						// friendsSynced is set only when the screen is first created, not on later
						// clicks.
						FacebookHelper.friendsSynced = true;
					}
					owner.rankingScreen.show();
					FacebookHelper.rankingOpening = true;
				}
			}
		} catch (Exception e) {
			ErrorReporter.reportException(e);
		}
	}
}
