package com.game.level;

final class BackKeyDialogHandler extends com.badlogic.gdx.InputAdapter {
    final BodySpriteSync body;

    BackKeyDialogHandler(BodySpriteSync body) {
        this.body = body;
    }
    
    @Override
    public final boolean bmkdaYBWvkYJEvbMhGDJ(int keyCode) {
        switch (keyCode) {
            case 4: { // back key
                // destroyed is set before execute, so repeated key presses run commandRunner at
                // most once. It stays true even if execute throws.
                if (body.enabled && !body.destroyed) {
                    try {
                        body.destroyed = true;
                        body.commandRunner.execute();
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
                        body.commandRunner.execute();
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
