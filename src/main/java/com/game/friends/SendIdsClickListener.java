/*
 * Joins the window's friend ids into one comma-separated string and passes it with the game
 * session to FacebookHelper.postScore, logging it first.
 */
package com.game.friends;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.game.GameConfig;
import com.game.Game;
import com.game.facebook.FacebookHelper;
import com.game.util.ErrorReporter;
import com.game.util.SoundManager;

final class SendIdsClickListener extends ClickListener {

	final FriendInviteWindow window;
	private final Game game;

	SendIdsClickListener(FriendInviteWindow window, Game game) {
		this.window = window;
		this.game = game;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		try {
			SoundManager.playButton(game);
			StringBuilder listIds = new StringBuilder();
			for (String id : window.friendIds) {
				listIds.append(id);
				listIds.append(",");
			}
			// Drops the trailing comma, so ids a and b give "a,b". With no ids the builder is
			// empty, deleteCharAt(-1) throws, the exception is reported and nothing is posted.
			listIds.deleteCharAt(listIds.length() - 1);
			GameConfig.logDebug("Lista de ids: " + listIds.toString());
			FacebookHelper.postScore(game.session, listIds.toString());
		} catch (Exception e) {
			ErrorReporter.reportException(e);
		}
	}

}
