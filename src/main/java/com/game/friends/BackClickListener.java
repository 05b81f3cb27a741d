package com.game.friends;

import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.game.util.ErrorReporter;
import com.game.util.SoundManager;

final class BackClickListener extends ClickListener {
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
