package com.game.friends;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.game.util.ErrorReporter;
import com.game.util.SoundManager;

final class BackClickListener extends ClickListener {
    final EscapeOverlay screen;

    BackClickListener(EscapeOverlay overlay) {
        this.screen = overlay;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        // The hide tweens are built before goingHome is set. Any exception is reported
        // instead of escaping the click handler.
        try {
            SoundManager.playButton(this.screen.game);
            this.screen.startHideAnimation();
            this.screen.goingHome = true;
        } catch (Exception e) {
            ErrorReporter.reportException(e);
        }
    }
}
