package com.game.friends;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.game.Game;
import com.game.facebook.FacebookHelper;
import com.game.util.ErrorReporter;
import com.game.util.SoundManager;

final class IncrementClickListener extends ClickListener {
	private final Game game;
	final RankingScreen screen;

	IncrementClickListener(final RankingScreen screenArg, final Game gameArg) {
		this.screen = screenArg;
		game = gameArg;
	}

	@Override
	public final void clicked(final InputEvent event, final float x, final float y) {
		try {
			SoundManager.playButton(game);
			// pageIndex is raised here with no bound check. The table is cleared and render() rebuilds
			// the page once the index has changed.
			this.screen.pageIndex++;
			this.screen.rankTable.clear();
			this.screen.pageBuilt = false;
			this.screen.rowsBuilt = false;
			// Set only when every earlier step completed without throwing.
			FacebookHelper.friendsSynced = true;
		} catch (final Exception e) {
			ErrorReporter.reportException(e);
		}
	}
}
