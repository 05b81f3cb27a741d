/*
 * Sends the avatar shop back to a new GameScreen when the back key or the Escape key is pressed;
 * failures are passed to the error reporter.
 */
package com.game.level;

import com.badlogic.gdx.InputAdapter;
import com.game.util.ErrorReporter;
import com.badlogic.gdx.Input;

final class GameBackKeyListener extends InputAdapter {

	final AvatarShopScreen owner;
		
	GameBackKeyListener(AvatarShopScreen owner) {
		this.owner = owner;
	}  //GameBackKeyListener
	
	@Override
	public final boolean keyDown(int keycode) {
		switch (keycode) {
			case Input.Keys.BACK : // back
				try {
					owner.game.setScreen( new GameScreen(owner.game) );
				} catch (Exception e) {
					ErrorReporter.reportException(e);
				} //try
				break;
			case Input.Keys.ESCAPE : // escape
				try {
					owner.game.setScreen( new GameScreen(owner.game) );
				} catch (Exception e) {
					ErrorReporter.reportException(e);
				} //try
				break;
		} //switch	
		
		// Returning false leaves the key unhandled, so later input processors can still see it.
		return false;
	}
	
} //GameBackKeyListener
