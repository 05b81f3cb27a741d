package com.game.level;

import com.game.util.ErrorReporter;
import com.badlogic.gdx.Input;

final class BackKeyHandler extends com.badlogic.gdx.InputAdapter {
    final PowerUpgradeScreen screen;

    BackKeyHandler(PowerUpgradeScreen screen) {
        this.screen = screen;
    }

    @Override
    public final boolean keyDown(int keycode) {
        switch (keycode) {
            case Input.Keys.BACK: { // back key
                try {
                    // Each press builds a new GameScreen. If building it throws, setScreen is
                    // skipped and the error is only reported.
                    final GameScreen gameScreen = new GameScreen(screen.game);
                    screen.game.setScreen(gameScreen);
                } catch (Exception e) {
                    ErrorReporter.reportException(e);
                }
            }
            break;
            case Input.Keys.ESCAPE: { // escape key
                try {
                    final GameScreen gameScreen = new GameScreen(screen.game);
                    screen.game.setScreen(gameScreen);
                } catch (Exception e) {
                    ErrorReporter.reportException(e);
                }
            }
            break;
        }
        // Returns false for every keycode, including the two handled above.
        return false;
    }
}
