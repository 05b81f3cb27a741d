package com.game.ui;

import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.game.Game;
import com.game.level.GameScreen;
import com.game.util.ErrorReporter;
import com.game.util.SoundManager;

final class StartListener extends ClickListener {
    final ExitOption screen;
    private final Game game;
    private final GameScreen state;

    StartListener(ExitOption screen, Game game, GameScreen state) {
        this.screen = screen;
        this.game = game;
        this.state = state;
    }

    @Override
    public final void clicked(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y) {
        try {
            SoundManager.playButton(this.game);

            // exitDialogShown is set right after show(), so the loader starts at most once
            // per state. Later presses only play the button sound.
            if (!this.state.exitDialogShown && !this.state.isBusy()) {
                this.state.exitDialog.show();
                this.state.exitDialogShown = true;
            }
        } catch (Exception e) {
            ErrorReporter.reportException(e);
        }

    }
}
