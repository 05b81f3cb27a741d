package com.game.friends;

import com.badlogic.gdx.YSbhzfFodvjyilRUMObA.bmkdaYBWvkYJEvbMhGDJ.qOSkNpuxyPLCinzBWxQP.QRuYunXuFEgyCYpYbvpg;
import com.game.util.ErrorReporter;
import com.game.util.SoundManager;

final class BackClickListener extends QRuYunXuFEgyCYpYbvpg {
    final EscapeOverlay screen;

    BackClickListener(EscapeOverlay overlay) {
        this.screen = overlay;
    }

    @Override
    public final void bmkdaYBWvkYJEvbMhGDJ(float x, float y) {
        // Tweens are initialised before the lost tweens are rebuilt. Any exception is reported
        // instead of escaping the click handler.
        try {
            SoundManager.playButton(this.screen.game);
            this.screen.initTrappedTweens();
            EscapeOverlay.rebuildLostTweens(this.screen);
        } catch (Exception e) {
            ErrorReporter.reportException(e);
        }
    }
}
