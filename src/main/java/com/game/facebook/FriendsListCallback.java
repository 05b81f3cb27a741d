/*
 * Receives the list of the user's friends who play the game and stores it in FacebookHelper's
 * shared static fields, then logs a summary. The list is applied only when this callback's session
 * is still the active one and the list is non-null. Otherwise only friendsLoading changes.
 */
package com.game.facebook;

import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.model.GraphUser;
import com.game.GameConfig;

import java.util.ArrayList;
import java.util.List;

final class FriendsListCallback implements Request.GraphUserListCallback {
	
	private final String prefix;
	private final Session session;
	
	FriendsListCallback(final Session session, final String prefix) {
		this.session = session;
		this.prefix = prefix;
	}
	
	@Override
	public final void onCompleted(final List<GraphUser> friends, final Response response) {
		GameConfig.logDebug("Reading friends completed");
		// The same messages go to the debug log line by line and are gathered here, to be written
		// once at info level after the prefix.
		String log = "Reading friends completed";
		if (this.session == Session.getActiveSession() && friends != null) {
			GameConfig.logDebug("List of friends playing the game loaded");
			log += "\nList of friends playing the game loaded";
			FacebookHelper.facebookFriends = friends;
			// friendSprites is replaced by an empty list, so frames built for an earlier friends
			// list are dropped.
			FacebookHelper.friendSprites = new ArrayList<ResizableFrame>();
			FacebookHelper.friendsLoaded  = true;
			GameConfig.logDebug("Total of friends playing the game: "+FacebookHelper.facebookFriends.size());
			log += "\nTotal of friends playing the game: "+FacebookHelper.facebookFriends.size();
		}
		// The read is over whatever its outcome, so a later read may start. On error the
		// loaded flag is left as it was.
		FacebookHelper.friendsLoading = false;
		// The error is checked even when a list was applied, and whether or not the session
		// matched.
		if (response.getError() != null) {
			GameConfig.logDebug("Error obteniendo la lista de amigos que tienen instalado el juego");
			log += "\nError obteniendo la lista de amigos que tienen instalado el juego: "+response.getError();
		}
		GameConfig.logInfo(this.prefix+"\n"+log);
	}
}
