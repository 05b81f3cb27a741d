package com.game.level;

import com.game.util.ErrorReporter;
import com.game.util.SoundManager;

final class BuyClickListener
        extends com.badlogic.gdx.scenes.scene2d.utils.ClickListener {
    final AvatarShopScreen screen;
    private final int index;

    BuyClickListener(AvatarShopScreen screen, int i) {
        this.screen = screen;
        this.index = i;
    }

    @Override
    public final void bmkdaYBWvkYJEvbMhGDJ(float x, float y) {
        try {
            SoundManager.playButton(screen.game);
            // The button sound plays even while busy. The busy flag keeps a nested click from
            // re-entering setSelection.
            if (!screen.busy) {
                screen.busy = true;
                // selectedIndex is stored first, and setSelection then reads it back.
                screen.selectedIndex = index;
                screen.setSelection(screen.selectedIndex);
                screen.busy = false;
            }
        } catch (Exception e) {
            ErrorReporter.reportException(e);
        }
    }
}
