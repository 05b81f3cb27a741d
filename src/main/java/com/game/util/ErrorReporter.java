package com.game.util;

import java.util.Date;

/**
 * Static class to report errors to the server
 */
public final class ErrorReporter {
	
	static Date lastErrorTime = new Date(); 
	static Date muteUntil = new Date(lastErrorTime.getTime() + 5000);
	
	static boolean firstRun = true;

	/**
	 * Report an exception to the server. The first exception is always sent;
	 * after a report, further exceptions are ignored for the next 5 seconds.
	 * 
	 * @param ex Exception to send
	 */
	public static void reportException(Exception ex) {
		// currentTime stays null on the first call so it bypasses the window set at class load,
		// which would otherwise drop errors in the first 5 seconds.
		Date currentTime = null;
		if (firstRun == false) {
			currentTime = new Date();
		}
		
		// Strictly after muteUntil: a report at exactly the boundary is dropped, and dropped
		// reports never extend the window.
		if (currentTime == null || currentTime.compareTo(muteUntil) > 0) {
			if (com.game.Game.user != null) {
				ServerApi.sendErrorLog(ex, "EscapedBall v4.1", com.game.Game.user.getName());
			} else {
				ServerApi.sendErrorLog(ex, "EscapedBall v4.1", "Sin nombre de usuario");
			}
			
			lastErrorTime = new Date();
			// Only a sent report opens a new 5000 ms mute window.
			muteUntil = new Date(lastErrorTime.getTime() + 5000);
			firstRun = false;
		}
	}

	
	/**
	 * Report a simple error message to the server.
	 * 
	 * @param message Message to send
	 */
	public static void reportMessage(String message) {
		if (com.game.Game.user != null) {
			ServerApi.sendDebugLog(message, "EscapedBall v4.1", com.game.Game.user.getName());
		} else {
			ServerApi.sendDebugLog(message, "EscapedBall v4.1", "Sin nombre de usuario");
		}
	}
}
