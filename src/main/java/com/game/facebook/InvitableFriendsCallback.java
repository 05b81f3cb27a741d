/*
 * Handles the reply for one page of invitable friends. When there is no error and the session is
 * still active, it reads the "data" array. It keeps every entry, or only those whose name matches
 * FacebookHelper.searchQuery. It then sets invitableFriendsReady and stores requests for the next
 * and previous pages.
 */
package com.game.facebook;

import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.game.GameConfig;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class InvitableFriendsCallback implements Request.Callback {
	
	private final Session session;
	
	InvitableFriendsCallback(final Session session) {
		this.session = session;
	}
	
	@Override
	public final void onCompleted(final Response response) {
		String log = "Leyendo lista de amigos invitables de "+FacebookHelper.userFullName;
		if (response.getError() == null) {
			if (this.session == Session.getActiveSession() && response != null) {
				GameConfig.logDebug("List of friends to invite loaded");
				log += "\nList of friends to invite loaded";
				JSONArray friends = (JSONArray)response.getGraphObject().getProperty("data");
				// Each call replaces friendsJson and empties inviteSprites, so pages do not
				// accumulate.
				FacebookHelper.friendsJson = new ArrayList<JSONObject>();
				FacebookHelper.inviteSprites = new ArrayList<ResizableFrame>();
				if (friends.length() > 0) {					
					for (int i=0; i<friends.length(); i++) {
						// The match ignores case and surrounding spaces on both sides. With the
						// query " ann ", the name "Joanna" becomes "JOANNA", which contains "ANN"
						// at index 2, so it is kept. A null or blank query keeps every entry.
						if (FacebookHelper.searchQuery != null && !FacebookHelper.searchQuery.trim().equals("")) {
							try {
								// An entry with no "name" string makes getString throw
								// JSONException, and that entry is skipped without logging.
								if (friends.optJSONObject(i).getString("name").trim().toUpperCase().indexOf(FacebookHelper.searchQuery.trim().toUpperCase()) != -1) {
									FacebookHelper.friendsJson.add(friends.optJSONObject(i));
								}
							} catch (JSONException e) {}							
						} else {
							FacebookHelper.friendsJson.add(friends.optJSONObject(i));
						}
					}
				}
				// The flag is set even when nothing matched, so an empty result still counts as
				// ready.
				FacebookHelper.invitableFriendsReady = true;
				GameConfig.logDebug("Total of friends to invite: "+FacebookHelper.friendsJson.size());
				log += "\nTotal of friends to invite: "+FacebookHelper.friendsJson.size();
				//Resetear los request objects si hay b\u00fasqueda, para no paginar en los resultados de la b\u00fasqueda
				if (FacebookHelper.searchQuery != null && !FacebookHelper.searchQuery.trim().equals("")) {
					FacebookHelper.nextPageRequest = null;
					FacebookHelper.previousPageRequest = null;
				} else {
					// The paging requests are taken from this response, so they move relative to
					// the page just loaded.
					FacebookHelper.nextPageRequest = response.getRequestForPagedResults(Response.PagingDirection.NEXT);
					FacebookHelper.previousPageRequest = response.getRequestForPagedResults(Response.PagingDirection.PREVIOUS);
				}
			}
		} else {
			// On error no shared field is touched, and the earlier lists, flags and paging
			// requests stay as they were.
			GameConfig.logDebug("Error obteniendo la lista de amigos a invitar: "+response.getError());
			log += "\nError obteniendo la lista de amigos a invitar: "+response.getError();
		}
		GameConfig.logInfo(log);
	}
}
