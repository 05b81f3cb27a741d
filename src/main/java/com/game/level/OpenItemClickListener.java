/*
 * Handles a click on an avatar shop button by playing the button sound and switching the game to a
 * new GameScreen. Exceptions are reported rather than passed on.
 */
package com.game.level;

import com.game.Game;
import com.game.util.ErrorReporter;
import com.game.util.SoundManager;

final class OpenItemClickListener
        extends com.badlogic.gdx.scenes.scene2d.utils.ClickListener {
    final AvatarShopScreen screen;
    private final Game game;

    OpenItemClickListener(AvatarShopScreen screen, Game game) {
        this.screen = screen;
        this.game = game;
    }
    
    @Override
    public final void clicked(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y) {
        try {
            SoundManager.playButton(game);
            // Each click builds its own GameScreen. If the constructor throws, setScreen is
            // skipped.
            game.setScreen(new GameScreen(game));
        } catch (Exception e) {
            ErrorReporter.reportException(e);
        }
    }
}
