/*
 * Builds one form-encoded POST from the stored game and score entries of ServerApi.currentUser,
 * sends it with fixed timeouts, and reads the reply only on HTTP 200. The reply is logged in full.
 * It is then checked for the success marker; a missing marker or any exception goes to
 * ErrorReporter instead of reaching the caller.
 */
package com.game.util;

import com.game.Game;
import com.game.GameConfig;
import com.game.ball2.DeviceInfo;
import com.game.ball2.Record;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Posts the current user's device counters and record score to the server, blocking on network
 * I/O, so it is run as a Runnable.
 */
final class SaveInfoTask implements Runnable {

	/**
	 * Stays null until run opens it, so finally disconnects only a connection that was created.
	 */
	HttpURLConnection connection;

	SaveInfoTask() {
		this.connection = null;
	}

	public final void run() {
		try {
			this.connection = (HttpURLConnection) new URL(GameConfig.serverUrl + "escapedball-server/saveInformation.php")
					.openConnection();
			this.connection.setRequestMethod("POST");

			// Timeouts are in milliseconds: 10 s to read, 15 s to connect.
			this.connection.setReadTimeout(10000);
			this.connection.setConnectTimeout(15000);

			// Set up for input & output
			this.connection.setDoInput(true);
			// Must be set before getOutputStream, or writing the body fails.
			this.connection.setDoOutput(true);

			// A null entry here surfaces as an exception when the body is built, which the catch
			// reports.
			DeviceInfo game = Game.storage.getGame(ServerApi.currentUser);
			Record score = Game.storage.getScore(ServerApi.currentUser);

			OutputStream os = this.connection.getOutputStream();
        	BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));

			// Numbers become strings via + "" and each value is URL-encoded so that & or = inside
			// a value cannot split the fields.
			writer.write("u=" + URLEncoder.encode(ServerApi.currentUser.getIdFacebook(), "UTF-8") + "&c="
					+ URLEncoder.encode(game.getCoins() + "", "UTF-8") + "&td="
					+ URLEncoder.encode(game.getTimeDestruction() + "", "UTF-8") + "&tm="
					+ URLEncoder.encode(game.getTimeMagnet() + "", "UTF-8") + "&tp="
					+ URLEncoder.encode(game.getTimePropulsion() + "", "UTF-8") + "&twi="
					+ URLEncoder.encode(game.getTimeWind() + "", "UTF-8") + "&twe="
					+ URLEncoder.encode(game.getTimeWeight() + "", "UTF-8") + "&tpl="
					+ URLEncoder.encode(game.getTimePlume() + "", "UTF-8") + "&es="
					+ URLEncoder.encode(game.getEscapes() + "", "UTF-8") + "&s="
					+ URLEncoder.encode(score.getScore() + "", "UTF-8") + "&sc="
					+ URLEncoder.encode(ServerApi.currentUser.getSc(),
							"UTF-8"));

			writer.flush();
			// Closing the writer completes the request body before getResponseCode waits for the
			// reply.
			writer.close();
			os.close();

			// Any other status ends the run without reading the body or reporting.
			if (this.connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
				StringBuffer buffer = new StringBuffer();

				InputStream in = this.connection.getInputStream();
				BufferedReader reader = new BufferedReader(new InputStreamReader(in));

				String line = null;
				while((line = reader.readLine()) != null) {
					// Lines are rejoined with a carriage return (char 13) rather than the original
					// terminators.
					buffer.append(line).append((char) 13);
				}

				GameConfig.logDebug(buffer.toString());

				// Success means the marker appears anywhere in the body, not an exact match.
				if (buffer.indexOf("SAVE_INFORMATION_OK") != -1) {
					GameConfig.logDebug("Informaci\u00F3n actualizada en el servidor");
				} else {
					ErrorReporter.reportException(new Exception("Error actualizando la informaci\u00F3n del usuario en el servidor"));
				}

				reader.close();
			}
		} catch (Exception e) {
			// Failures are reported here and not rethrown, so whoever runs this task never sees
			// them.
			ErrorReporter.reportException(e);
		} finally {
			if (this.connection != null) {
				this.connection.disconnect();
			}
		}
	}

}
