package com.game.level;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.game.Game;
import com.game.util.ErrorReporter;
import com.game.util.SoundManager;

final class SendTextClickListener
        extends com.badlogic.gdx.scenes.scene2d.utils.ClickListener {
    final PowerUpgradeScreen screen;
    private final Game game;

    SendTextClickListener(PowerUpgradeScreen screen, Game game) {
        this.screen = screen;
        this.game = game;
    }
    
    @Override
    public final void clicked(InputEvent event, float x, float y) {
        try {
            SoundManager.playButton(game);
            // The steps run in this order: refresh, update, then copy the status text into the
            // label, so the label shows this upgrade's result.
            screen.refreshPowerData();
            screen.updatePowerLevel();
            screen.resultLabel.setText(screen.statusMessage.toString());
        } catch (Exception e) {
            ErrorReporter.reportException(e);
        }
    }
}
