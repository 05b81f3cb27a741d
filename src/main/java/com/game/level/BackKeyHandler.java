package com.game.level;

import com.game.util.ErrorReporter;

final class BackKeyHandler extends com.badlogic.gdx.InputAdapter {
    final PowerUpgradeScreen screen;

    BackKeyHandler(PowerUpgradeScreen screen) {
        this.screen = screen;
    }

    @Override
    public final boolean bmkdaYBWvkYJEvbMhGDJ(int keycode) {
        switch (keycode) {
            case 4: { // back key
                try {
                    // Each press builds a new BodySpriteSync. If building it throws, setScreen is
                    // skipped and the error is only reported.
                    final BodySpriteSync bodySpriteSync = new BodySpriteSync(screen.game);
                    screen.game.setScreen(bodySpriteSync);
                } catch (Exception e) {
                    ErrorReporter.reportException(e);
                }
            }
            break;
            case 131: { // escape key
                try {
                    final BodySpriteSync bodySpriteSync = new BodySpriteSync(screen.game);
                    screen.game.setScreen(bodySpriteSync);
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
