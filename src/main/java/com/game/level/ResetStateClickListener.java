/*
 * Resets the avatar shop selection to index 0 on click. The button sound always plays, but the
 * selection changes only while the screen is not busy.
 */
package com.game.level;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.game.util.ErrorReporter;
import com.game.util.SoundManager;

final class ResetStateClickListener
        extends com.badlogic.gdx.scenes.scene2d.utils.ClickListener {
    final AvatarShopScreen screen;

    ResetStateClickListener(AvatarShopScreen screen) {
        this.screen = screen;
    }
    
    @Override
    public final void clicked(InputEvent event, float x, float y) {
        try {
            SoundManager.playButton(screen.game);
            if (!screen.busy) {
                screen.busy = true;
                // selectedIndex is stored first and selectAvatar reads it back, so the screen's
                // stored selection is 0 after the reset.
                screen.selectedIndex = 0;
                screen.selectAvatar(screen.selectedIndex);
                screen.busy = false;
            }
        } catch (Exception e) {
            ErrorReporter.reportException(e);
        }
    }
}
