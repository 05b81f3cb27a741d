package com.game.level;

final class BackKeyDialogHandler extends com.badlogic.gdx.InputAdapter {
    final GameScreen screen;

    BackKeyDialogHandler(GameScreen screen) {
        this.screen = screen;
    }
    
    @Override
    public final boolean keyDown(int keyCode) {
        switch (keyCode) {
            case com.badlogic.gdx.Input.Keys.BACK: { // back key
                // paused is set before show, so repeated key presses run pauseScreen at
                // most once. It stays true even if show throws.
                if (screen.enabled && !screen.paused) {
                    try {
                        screen.paused = true;
                        screen.pauseScreen.show();
                    } catch (Exception e) {
                        com.game.util.ErrorReporter.reportException(e);
                    }
                }
            }
            break;
            case com.badlogic.gdx.Input.Keys.ESCAPE: { // escape key
                if (screen.enabled && !screen.paused) {
                    try {
                        screen.paused = true;
                        screen.pauseScreen.show();
                    } catch (Exception e) {
                        com.game.util.ErrorReporter.reportException(e);
                    }
                }
            }
            break;
        }
        // Returns false for every keycode, whether or not pauseScreen ran.
        return false;
    }
}
