package com.game.ui;

import com.game.Game;
import com.game.level.AvatarShopScreen;
import com.game.level.GameScreen;
import com.game.util.ErrorReporter;
import com.game.util.SoundManager;

final class DialogOpenListener extends com.badlogic.gdx.scenes.scene2d.utils.ClickListener { final AvatarButton avatarButton; private final Game game; private final GameScreen screen;

	 DialogOpenListener(AvatarButton avatarButton, Game game, GameScreen screen) {
	    super();
	    this.avatarButton = avatarButton;
	    this.game = game;
	    this.screen = screen;
	}

	@Override
    public final void clicked(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y) {
        // The sound plays even when the screen is busy, and exceptions are reported, not
        // rethrown.
        try {
            SoundManager.playButton(game);
            if (!screen.isBusy()) {
                // Set before the screen switch, and only when the screen is not busy.
                avatarButton.pressed = true;
                game.setScreen(new AvatarShopScreen(game));
            }
        } catch (Exception e) {
            ErrorReporter.reportException(e);
        }
    }
}
