/*
 * A Runnable whose run sets the static Game.activity banner container to VISIBLE.
 */
package com.game.level;

import android.view.View;

import com.game.Game;

final class ShowViewRunnable implements Runnable {
    final GameScreen screen;

    ShowViewRunnable(GameScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void run() {
        Game.activity.bannerContainer.setVisibility(View.VISIBLE);
    }
}
