package com.game.friends;

import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.game.StartScreen;
import com.game.util.ErrorReporter;
import com.game.util.SoundManager;

final class CancelClickListener extends ClickListener {
    final CreditsScreen screen;
    private final StartScreen bundle;

    CancelClickListener(CreditsScreen preload, StartScreen startScreen) {
        this.screen = preload;
        this.bundle = startScreen;
    }

    @Override
    public final void bmkdaYBWvkYJEvbMhGDJ(float x, float y) {
        try {
            SoundManager.playButton(this.bundle);
            // Both trail sets are rebuilt before finished is cleared.
            CreditsScreen.rebuildTrails(this.screen);
            CreditsScreen.rebuildSideTrails(this.screen);
            this.screen.finished = false;
            // The menu is restored last, after the screen state has been reset.
            this.screen.screenManager.restoreMenu();
        } catch (Exception e) {
            ErrorReporter.reportException(e);
        }
    }
}
