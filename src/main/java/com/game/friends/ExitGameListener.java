package com.game.friends;

import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.game.StartScreen;
import com.game.util.ErrorReporter;
import com.game.util.SoundManager;

/**
 * Plays the button sound, then makes a single static call. menu is stored but not read in this
 * class.
 */
final class ExitGameListener extends ClickListener {
    final ExitDialog menu;
    private final StartScreen game;

    ExitGameListener(ExitDialog menu, StartScreen game) {
        super();
        this.menu = menu;
        this.game = game;
    }

    @Override
    public final void bmkdaYBWvkYJEvbMhGDJ(float x, float y) {
        try {
            SoundManager.playButton(this.game);
            com.badlogic.gdx.Gdx.bmkdaYBWvkYJEvbMhGDJ.XLsmsYiuSkqVbKwcqfVz();
        } catch (Exception e) {
            ErrorReporter.reportException(e);
        }
    }
}
