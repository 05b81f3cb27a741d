package com.game.ui;

import com.game.Game;
import com.game.level.AvatarShopScreen;
import com.game.level.GameScreen;
import com.game.util.ErrorReporter;
import com.game.util.SoundManager;

final class DialogOpenListener extends com.badlogic.gdx.scenes.scene2d.utils.ClickListener { final AvatarButton avatarButton; private final Game game; private final GameScreen listener;

	 DialogOpenListener(AvatarButton avatarButton, Game game, GameScreen listener) {
	    super();
	    this.avatarButton = avatarButton;
	    this.game = game;
	    this.listener = listener;
	}

	@Override
    public final void clicked(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y) {
        // The sound plays even when the listener is busy, and exceptions are reported, not
        // rethrown.
        try {
            SoundManager.playButton(game);
            if (!listener.isBusy()) {
                // Set before the screen switch, and only when the listener is not busy.
                avatarButton.enabled = true;
                game.setScreen(new AvatarShopScreen(game));
            }
        } catch (Exception e) {
            ErrorReporter.reportException(e);
        }
    }
}
