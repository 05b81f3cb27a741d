package com.game.level;

import com.game.Game;
import com.game.util.ErrorReporter;
import com.game.util.SoundManager;

final class SaveAvatarClickListener
        extends com.badlogic.gdx.scenes.scene2d.utils.ClickListener {
    final AvatarShopScreen screen;
    private final Game game;

    SaveAvatarClickListener(AvatarShopScreen screen, Game game) {
        this.screen = screen;
        this.game = game;
    }
    
    @Override
    public final void clicked(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y) {
        try {
            SoundManager.playButton(game);
            // The busy flag blocks a nested save while one is running. The button sound still
            // plays.
            if (!screen.busy) {
                screen.busy = true;
                // The result of saveAvatars only picks the message key. The timer is reset either
                // way.
                if (Game.storage.saveAvatars(Game.user, screen.savedIndices.length, screen.savedIndices, screen.selectedColors)) {
                    screen.message = game.messages.getString("labelAvatarSaved");
                } else {
                    screen.message = game.messages.getString("labelAvatarSavedError");
                }
                screen.messageTimer = 0;
                // The message is set before the timer reset but reaches messageLabel only after it.
                screen.messageLabel.setText(screen.message.toString());
                screen.busy = false;
            }
        } catch (Exception e) {
            ErrorReporter.reportException(e);
        }
    }
}
