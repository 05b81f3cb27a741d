package com.game.level;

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
    public final void bmkdaYBWvkYJEvbMhGDJ(float x, float y) {
        try {
            SoundManager.playButton(game);
            // The steps run in this order: refresh, copy text into textField, then update.
            // updatePowerLevel runs after the field already holds the text.
            screen.refreshPowerData();
            screen.textField.setText(screen.text.toString());
            screen.updatePowerLevel();
        } catch (Exception e) {
            ErrorReporter.reportException(e);
        }
    }
}
