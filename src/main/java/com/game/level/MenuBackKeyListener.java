/*
 * Returns from the ShopScreen to a new GameScreen on the back or Escape key.
 */
package com.game.level;

import com.badlogic.gdx.InputAdapter;
import com.game.util.ErrorReporter;
import com.badlogic.gdx.Input;

final class MenuBackKeyListener extends InputAdapter {
	
	final ShopScreen owner;
	
	MenuBackKeyListener(ShopScreen owner) {
		this.owner = owner;
	} //MenuBackKeyListener
	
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
					// Failures on this path are printed with their stack trace rather than
					// reported.
					e.printStackTrace();
				} //try
				break;
		} //switch		
		
		// Returning false leaves the key unhandled for any other input processor.
		return false;
	}
	
} //MenuBackKeyListener
