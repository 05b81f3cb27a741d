/*
 * Runnable that synchronizes with the server and discards any exception, then disconnects the
 * connection if one was assigned.
 */
package com.game.util;

import java.net.HttpURLConnection;

final class ConnectionCloser implements Runnable {

	/**
	 * If left null, only the synchronization runs.
	 */
	HttpURLConnection connection = null;

	@Override
	public final void run() {
		try {
			ServerApi.synchronizeInformation();
		} catch (Exception e) {
			// Los errores de sincronización se ignoran.
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}

}
