package com.game.level;

import com.game.StartScreen;
import com.game.util.ErrorReporter;
import com.game.util.SoundManager;

final class ConfirmAction extends com.badlogic.gdx.scenes.scene2d.utils.ClickListener {
		final MenuScreen menu;
		private final StartScreen game;

		 ConfirmAction(final MenuScreen menu, final StartScreen game) {
			 super();
			 this.menu = menu;
			 this.game = game;
		 }

		 @Override public final void bmkdaYBWvkYJEvbMhGDJ(final float x, final float y) {
			 try {
				 // The sound plays before the switch. If building BodySpriteSync throws, setScreen
				 // is not reached and the menu stays.
				 SoundManager.playButton( game );
				 game.setScreen( new BodySpriteSync( game ) );
			 } catch ( Exception e ) {
				 ErrorReporter.reportException(e);
			 }
		 }
	 }
