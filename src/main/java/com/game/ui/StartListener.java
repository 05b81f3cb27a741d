package com.game.ui;

import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.game.Game;
import com.game.level.GameScreen;
import com.game.util.ErrorReporter;
import com.game.util.SoundManager;

final class StartListener extends ClickListener {
    final ExitOption exitOption;
    private final Game game;
    private final GameScreen menuScreen;

    StartListener(ExitOption exitOption, Game game, GameScreen menuScreen) {
        this.exitOption = exitOption;
        this.game = game;
        this.menuScreen = menuScreen;
    }

    @Override
    public final void clicked(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y) {
        try {
            SoundManager.playButton(this.game);

            // exitDialogShown is set right after show(), so the loader starts at most once
            // per state. Later presses only play the button sound.
            if (!this.menuScreen.exitDialogShown && !this.menuScreen.isBusy()) {
                this.menuScreen.exitDialog.show();
                this.menuScreen.exitDialogShown = true;
            }
        } catch (Exception e) {
            ErrorReporter.reportException(e);
        }

    }
}
