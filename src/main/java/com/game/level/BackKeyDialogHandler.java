package com.game.level;

final class BackKeyDialogHandler extends com.badlogic.gdx.InputAdapter {
    final GameScreen body;

    BackKeyDialogHandler(GameScreen body) {
        this.body = body;
    }
    
    @Override
    public final boolean keyDown(int keyCode) {
        switch (keyCode) {
            case 4: { // back key
                // destroyed is set before show, so repeated key presses run commandRunner at
                // most once. It stays true even if show throws.
                if (body.enabled && !body.destroyed) {
                    try {
                        body.destroyed = true;
                        body.commandRunner.show();
                    } catch (Exception e) {
                        com.game.util.ErrorReporter.reportException(e);
                    }
                }
            }
            break;
            case 131: { // escape key
                if (body.enabled && !body.destroyed) {
                    try {
                        body.destroyed = true;
                        body.commandRunner.show();
                    } catch (Exception e) {
                        com.game.util.ErrorReporter.reportException(e);
                    }
                }
            }
            break;
        }
        // Returns false for every keycode, whether or not commandRunner ran.
        return false;
    }
}
