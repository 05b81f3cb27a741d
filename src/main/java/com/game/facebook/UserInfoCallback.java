/*
 * Handles the reply to the current user's profile request. For the active session and a non-null
 * user, it stores the id, name and email in FacebookHelper, enables dialogs and adds the user's
 * own picture. It then sets the ranking and friends sync flags and starts UserValidationTask on a
 * new thread. Any response error disables dialogs, even after the user data was applied.
 */
package com.game.facebook;

import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.model.GraphUser;
import com.game.GameConfig;
import com.game.util.ErrorReporter;

import org.json.JSONException;

final class UserInfoCallback implements Request.GraphUserCallback {
	
	private final Session session;
	final MeRequestTask owner;
	
	UserInfoCallback(MeRequestTask owner, final Session session) {
		this.owner = owner;
		this.session = session;
	}
	
	@Override
	public final void onCompleted(final GraphUser user, final Response response) {
		//Debug para comprobar que se obtuvo la informaci\u00f3n de facebook
		if (this.session == Session.getActiveSession()) {
			if (user != null) {
				GameConfig.logDebug("User id: "+user.getId());
				GameConfig.logDebug("User name: "+user.getName());
				try {
					// Dialogs are enabled before the email is read, so they stay enabled even when
					// the email is missing.
					FacebookHelper.dialogsDisabled = false;
					FacebookHelper.facebookId = user.getId();
					FacebookHelper.userFullName = user.getName();
					// getString throws if the user object has no email. facebookEmail then keeps its
					// old value and no friend picture is added.
					FacebookHelper.facebookEmail = user.getInnerJSONObject().getString("email");
					FacebookHelper.addFriendPicture(FacebookHelper.facebookId, true,0);
				} catch (JSONException e) {
					GameConfig.logDebug("Error obteniendo email del usuario desde facebook");
					ErrorReporter.reportException(e);
				}
				// If the email read failed, this logs and passes on whatever email was stored
				// before.
				GameConfig.logDebug("User email: "+FacebookHelper.facebookEmail);
				String logMessage = "Obteniendo informaci\u00f3n del usuario de Facebook (Esperar ahora la validaci\u00f3n de existencia): "+FacebookHelper.facebookEmail;
				FacebookHelper.rankingSynced = true;
				FacebookHelper.friendsSynced = true;
				
				// Validation runs on its own thread and receives this callback and the log
				// message.
				new Thread( new UserValidationTask(this, logMessage) ).start();
			}
		}
		// This check runs whatever the session and user were, so an error disables dialogs last.
		if (response.getError() != null) {
	        FacebookHelper.dialogsDisabled = true;
	        GameConfig.logDebug("Error obteniendo datos del usuario desde facebook");
	        GameConfig.logInfo("Error obteniendo datos del usuario desde facebook (response.getError()): "+FacebookHelper.userFullName);
		}
	}
}
