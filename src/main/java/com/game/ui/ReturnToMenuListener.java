/*
 * Handles a click on a ShopButton: the button sound always plays, and only when the screen is not
 * busy does it mark the owner as shown and switch the game to a new ShopScreen. Any exception is
 * passed to ErrorReporter instead of escaping the click handler.
 */
package com.game.ui;

import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.game.Game;
import com.game.level.GameScreen;
import com.game.level.ShopScreen;
import com.game.util.ErrorReporter;
import com.game.util.SoundManager;

final class ReturnToMenuListener extends ClickListener {
    final ShopButton owner;
    private final Game game;
    private final GameScreen screen;

    ReturnToMenuListener(ShopButton owner, Game game, GameScreen screen) {
        this.owner = owner;
        this.game = game;
        this.screen = screen;
    }

    @Override
    public final void clicked(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y) {
        try {
            SoundManager.playButton(this.game);
            if (!this.screen.isBusy()) {
                this.owner.shown = true;
                this.game.setScreen(new ShopScreen(this.game));
            }
        } catch (Exception e) {
            ErrorReporter.reportException(e);
        }
    }
}
