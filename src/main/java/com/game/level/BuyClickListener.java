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
    public final void clicked(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y) {
        try {
            SoundManager.playButton(screen.game);
            // The button sound plays even while busy. The busy flag keeps a nested click from
            // re-entering selectAvatar.
            if (!screen.busy) {
                screen.busy = true;
                try {
                    // selectedIndex is stored first, and selectAvatar then reads it back.
                    screen.selectedIndex = index;
                    screen.selectAvatar(screen.selectedIndex);
                } finally {
                    screen.busy = false;
                }
            }
        } catch (Exception e) {
            ErrorReporter.reportException(e);
        }
    }
}
