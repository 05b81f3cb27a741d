package com.game.friends;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.game.Game;
import com.game.facebook.FacebookHelper;
import com.game.util.ErrorReporter;
import com.game.util.SoundManager;

final class DecrementCountListener extends ClickListener {
    final RankingScreen screen;
    private final Game game;

    DecrementCountListener(RankingScreen timer, Game game) {
        super();
        this.screen = timer;
        this.game = game;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        try {
            SoundManager.playButton(this.game);
            RankingScreen rankingScreen = this.screen;
            // The cast back to short is needed because the subtraction is done in int.
            rankingScreen.pageIndex = (short) (rankingScreen.pageIndex - 1);
            this.screen.rankTable.clear();
            // render() then rebuilds the rows for the new page.
            this.screen.pageBuilt = false;
            this.screen.rowsBuilt = false;
            // friendsSynced is set only after the table and both RankingScreen flags are reset. An
            // exception leaves it unchanged.
            FacebookHelper.friendsSynced = true;
        } catch (Exception e) {
            ErrorReporter.reportException(e);
        }
    }
}
