package com.game.level;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.game.Game;
import com.game.util.ErrorReporter;
import com.game.util.SoundManager;

final class ConfirmAction extends com.badlogic.gdx.scenes.scene2d.utils.ClickListener {
		final PowerUpgradeScreen screen;
		private final Game game;

		 ConfirmAction(final PowerUpgradeScreen screen, final Game game) {
			 super();
			 this.screen = screen;
			 this.game = game;
		 }

		 @Override public final void clicked(final InputEvent event, final float x, final float y) {
			 try {
				 // The sound plays before the switch. If building GameScreen throws, setScreen
				 // is not reached and the menu stays.
				 SoundManager.playButton( game );
				 game.setScreen( new GameScreen( game ) );
			 } catch ( Exception e ) {
				 ErrorReporter.reportException(e);
			 }
		 }
	 }
