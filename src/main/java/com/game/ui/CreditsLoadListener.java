/*
 * Handles a click on the credits button by playing the button sound. When the screen is not busy,
 * it opens the credits by writing the button's public fields directly. Any exception goes to
 * ErrorReporter instead of leaving the input handler.
 */
package com.game.ui;

import com.game.Game;
import com.game.friends.CreditsScreen;
import com.game.level.GameScreen;
import com.game.util.ErrorReporter;
import com.game.util.SoundManager;

final class CreditsLoadListener extends com.badlogic.gdx.scenes.scene2d.utils.ClickListener { final CreditsButton creditsButton; private final Game game; private final GameScreen screen;

    CreditsLoadListener(CreditsButton creditsButton, Game game, GameScreen screen) {
        super();
        this.creditsButton = creditsButton;
        this.game = game;
        this.screen = screen;
    }
    @Override
    public final void clicked(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y) {        
        try {
            SoundManager.playButton(game);
            if(!screen.isBusy())
            {
    			// Same guard as showCredits, so a click while creditsOpen does nothing apart from the
    			// sound.
    			if(!creditsButton.creditsOpen) {
    				// The screen is built only on the first open and reused after that.
    				if(creditsButton.creditsScreen == null) {	
    					creditsButton.creditsScreen = new CreditsScreen(creditsButton.game, creditsButton.screenManager);
    				}
    				creditsButton.creditsScreen.show();
    				creditsButton.creditsOpen = true;
    			}
            }
        } catch (Exception e) {
            ErrorReporter.reportException(e);
        }
    }
}
