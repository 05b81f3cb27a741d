/*
 * Sends game data and logs to a remote PHP backend over HTTP, each call making a blocking request
 * to GameConfig.serverUrl plus an endpoint path. Most requests are POST bodies of short keys with
 * URL-encoded values; replies are read as text and judged by searching for marker strings, not by
 * parsing. The static currentUser is shared state: several public methods store their user
 * argument there before the request or before starting a thread, and synchronizeInformation reads
 * it, so it must be set first. The synced flag records a successful score sync, and
 * synchronizeUser skips all work while it is set.
 */
package com.game.util;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.game.GameConfig;
import com.game.Game;
import com.game.facebook.FacebookHelper;
import com.game.ball2.DeviceInfo;
import com.game.ball2.Record;
import com.game.ball2.User;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public final class ServerApi {

	/**
	 * Set to true in this class only when synchronizeInformation sees SYNCHRONIZATION_OK; while
	 * true, synchronizeUser returns without contacting the server.
	 */
	public static boolean synced = false;
	/**
	 * User that the current or latest request acts on; createUser, readScores, synchronizeUser and
	 * the thread-starting methods overwrite it, so a later call replaces an earlier value.
	 */
	static User currentUser;
	
	public static String getMacAddress(Context ctx) {
		// Reads the Wi-Fi adapter's address from the current connection info; a null address
		// becomes the fixed text No Mac, so a missing address still yields a string.
		WifiManager manager = (WifiManager) ctx.getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = manager.getConnectionInfo();
		String mac = info.getMacAddress();
		if (mac != null) {
			return mac;
		} else {
			return "No Mac";
		}
	}
	
	private static boolean isServerReachable() {
		boolean ok = false;
		HttpURLConnection conn = null;		
		try {
			// Uses the configuration endpoint as a health check: a plain request with default
			// method and settings, where only HTTP 200 counts as reachable.
			URL url = new URL(GameConfig.serverUrl + "escapedball-server/readConfiguration.php");
			conn = (HttpURLConnection) url.openConnection();			
			ok = conn.getResponseCode() == 200;
		}
		catch (Exception e) {
			// A malformed URL, a failed connect or an I/O error all report the server as
			// unreachable instead of throwing.
			ok = false;
		}
		finally {	
			// conn is still null if building the URL or opening the connection failed, hence the
			// check before disconnecting.
			if (conn != null) {
				conn.disconnect();
			}
		}
		return ok;
	}
	
	/**
	 * Posts an exception's stack trace with app name and user, returning true only if the reply
	 * contains Log Sent OK. It returns false early when the reachability probe fails, so each call
	 * makes two requests when the server is up.
	 */
	public static boolean sendErrorLog(Exception exception, String appName, String user) {
		boolean ok = false;
		HttpURLConnection conn = null;
		if (!isServerReachable()) {
			return false;
		}
		try {
			// Renders the whole stack trace into a string so it can be URL-encoded as the e field.
			Writer writer = new StringWriter();
			PrintWriter printWriter = new PrintWriter(writer);
			exception.printStackTrace(printWriter);
			String stacktrace = writer.toString();
			URL url = new URL(GameConfig.serverUrl + "logApps/logError.php");
			conn = (HttpURLConnection) url.openConnection();
			conn.setRequestMethod("POST");
			conn.setReadTimeout(10000 /* milliseconds */);
			conn.setConnectTimeout(15000 /* milliseconds */);
			conn.setDoInput(true);
			conn.setDoOutput(true);
			// Fields are written as key=value pairs joined by &, each value URL-encoded as UTF-8,
			// so an & or = inside a stack trace cannot split a field.
			OutputStream os = conn.getOutputStream();
			BufferedWriter br = new BufferedWriter(
					new OutputStreamWriter(os, "UTF-8"));
			String data = 
				"e=" + URLEncoder.encode(stacktrace, "UTF-8") + 
				"&n=" + URLEncoder.encode(appName, "UTF-8") + 
				"&u=" + URLEncoder.encode(user, "UTF-8");
			br.write(data);
			br.flush();
			br.close();
			os.close();
			
			// Waits for the server's reply after the body is closed; any code other than 200
			// leaves ok false without reading the body.
			int responseCode = conn.getResponseCode();

			if (responseCode == HttpURLConnection.HTTP_OK) {
				String line;
				StringBuffer response = new StringBuffer();
				BufferedReader br2 = new BufferedReader(new InputStreamReader(
						conn.getInputStream()));
				// Each line gets a trailing carriage return, so the marker search runs over the
				// whole reply with line breaks kept.
				while ((line = br2.readLine()) != null) {
					response.append(line);
					response.append('\r');
				}
				String msg = response.toString();
				GameConfig.logDebug(msg);
				if (msg.indexOf("Log Sent OK") != -1) {
					ok = true;
				}
				br2.close();
			}
		}
		catch (Exception e) {
		}
		finally {	
			if (conn != null) {
				conn.disconnect();
			}
		}
		return ok;
	}
	
	/**
	 * Same flow as sendErrorLog against the debug-log endpoint, sending the message text as the e
	 * field; unlike that method, the reply is not logged.
	 */
	public static boolean sendDebugLog(String message, String appName, String user) {
		boolean ok = false;
		HttpURLConnection conn = null;
		if (!isServerReachable()) {
			return false;
		}
		try {		
			URL url = new URL(GameConfig.serverUrl + "logApps/logDebug.php");
			conn = (HttpURLConnection) url.openConnection();
			conn.setRequestMethod("POST");
			conn.setReadTimeout(10000 /* milliseconds */);
			conn.setConnectTimeout(15000 /* milliseconds */);
			conn.setDoInput(true);
			conn.setDoOutput(true);
			OutputStream os = conn.getOutputStream();
			BufferedWriter br = new BufferedWriter(
					new OutputStreamWriter(os, "UTF-8"));
			String data = 
				"e=" + URLEncoder.encode(message, "UTF-8") + 
				"&n=" + URLEncoder.encode(appName, "UTF-8") + 
				"&u=" + URLEncoder.encode(user, "UTF-8");
			br.write(data);
			br.flush();
			br.close();
			os.close();
			
			int responseCode = conn.getResponseCode();

			if (responseCode == HttpURLConnection.HTTP_OK) {
				String line;
				StringBuffer response = new StringBuffer();
				BufferedReader br2 = new BufferedReader(new InputStreamReader(
						conn.getInputStream()));
				while ((line = br2.readLine()) != null) {
					response.append(line);
					response.append('\r');
				}
				String msg = response.toString();
				if (msg.indexOf("Log Sent OK") != -1) {
					ok = true;
				}
				br2.close();
			}
		}
		catch (Exception e) {
		}
		finally {	
			if (conn != null) {
				conn.disconnect();
			}
		}
		return ok;
	}
	
	/**
	 * Stores the user for the worker, then returns at once while a DownloadTask runs on its own
	 * thread.
	 */
	private static void startBackgroundSync(User user) {
		currentUser = user;
		new Thread(new DownloadTask()).start();
	}
	
	/**
	 * Sends the user's Facebook id, email, full name, MAC, sc value, coin and escape counts, six
	 * power-up times and best score. Returns true unless the request fails, the code is not 200,
	 * or the reply contains USER_CREATED_FAIL.
	 */
	public static boolean createUser(final User user) {
		boolean ok = false;		
		currentUser = user;
		HttpURLConnection conn = null;
		try {			
			URL url = new URL(GameConfig.serverUrl + "escapedball-server/createUser.php");
			conn = (HttpURLConnection) url.openConnection();
			conn.setRequestMethod("POST");
			conn.setReadTimeout(10000 /* milliseconds */);
			conn.setConnectTimeout(15000 /* milliseconds */);
			conn.setDoInput(true);
			conn.setDoOutput(true);
			// Both lookups use currentUser, set just above, so they read the same user whose
			// fields go into the body.
			DeviceInfo game = Game.storage.getGame(currentUser);
			Record score = Game.storage.getScore(currentUser);
			OutputStream os = conn.getOutputStream();
			BufferedWriter br = new BufferedWriter(
					new OutputStreamWriter(os, "UTF-8"));
			// A null from any of these getters makes URLEncoder.encode throw, and the catch below
			// turns that into a false return.
			String data = 
				"u=" + URLEncoder.encode(currentUser.getIdFacebook(), "UTF-8") + 
				"&e=" + URLEncoder.encode(currentUser.getEmailFacebook(), "UTF-8") + 
				"&n=" + URLEncoder.encode(FacebookHelper.userFullName, "UTF-8") + 
				"&m=" + URLEncoder.encode(currentUser.getMac(), "UTF-8") + 
				"&c=" + URLEncoder.encode(game.getCoins() + "", "UTF-8") + 
				"&td=" + URLEncoder.encode(game.getTimeDestruction() + "", "UTF-8") + 
				"&tm=" + URLEncoder.encode(game.getTimeMagnet() + "", "UTF-8") + 
				"&tp=" + URLEncoder.encode(game.getTimePropulsion() + "", "UTF-8") + 
				"&twi=" + URLEncoder.encode(game.getTimeWind() + "", "UTF-8") + 
				"&twe=" + URLEncoder.encode(game.getTimeWeight() + "", "UTF-8") + 
				"&tpl=" + URLEncoder.encode(game.getTimePlume() + "", "UTF-8") + 
				"&es=" + URLEncoder.encode(game.getEscapes() + "", "UTF-8") + 
				"&s=" + URLEncoder.encode(score.getScore() + "", "UTF-8") + 
				"&sc=" + URLEncoder.encode(currentUser.getSc(), "UTF-8");
			br.write(data);
			br.flush();
			br.close();
			os.close();
			
			int responseCode = conn.getResponseCode();

			if (responseCode == HttpURLConnection.HTTP_OK) {
				String line;
				StringBuffer response = new StringBuffer();
				BufferedReader br2 = new BufferedReader(new InputStreamReader(
						conn.getInputStream()));
				while ((line = br2.readLine()) != null) {
					response.append(line);
					response.append('\r');
				}
				String msg = response.toString();
				GameConfig.logDebug(msg);
				// Success means the failure marker is absent, so a 200 reply with neither OK
				// marker still sets ok to true.
				if (msg.indexOf("USER_CREATED_FAIL") == -1) {
					if (msg.indexOf("USER_CREATED_OK") != -1) {
						GameConfig.logDebug("Usuario creado en el servidor");
					}
					if (msg.indexOf("USER_UPDATED_OK =>") != -1) {
						// Takes everything after the first =>, trimmed; for USER_UPDATED_OK => 42
						// plus the added carriage return this yields 42, which is stored on
						// Game.user rather than on the user argument.
						String id = msg.substring(msg.indexOf("=>") + 2, msg.length()).trim();
						Game.user.setSc(id);
						GameConfig.logDebug("Usuario actualizado en el dispositivo: " + id);
					}
					ok = true;
				}
				else {
					// A failure reply is both reported through ErrorReporter and returned as
					// false.
					ErrorReporter.reportException(new Exception("Error creando el usuario en el servidor"));
				}
				br2.close();
			}
		}
		catch (Exception e) {
		}
		finally {	
			if (conn != null) {
				conn.disconnect();
			}
		}
		return ok;		
	}
	
	/**
	 * Does nothing once synced is true. With background set it starts a ConnectionCloser thread
	 * and returns; otherwise it syncs on the calling thread and discards any exception, so the
	 * caller learns the outcome only through synced.
	 */
	public static void synchronizeUser(User user, boolean background) {
		currentUser = user;
		if (!synced) {
			if (background) {
				new Thread(new ConnectionCloser()).start();
			}
			else {
				try {
					synchronizeInformation();
				}
				catch (Exception e) {
				}
			}
		}
	}
	
	/**
	 * Posts the Facebook id, local best score and sc value, and marks synced on
	 * SYNCHRONIZATION_OK. Unlike the other request methods it lets exceptions reach its caller,
	 * disconnecting in finally. currentUser must be set first.
	 */
	static void synchronizeInformation() throws Exception {
		URL url = new URL(GameConfig.serverUrl + "escapedball-server/synchronizeInformation.php");
		// The connection is opened before the try, so a failure here throws with no disconnect to
		// run.
		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		try {
		conn.setRequestMethod("POST");
		conn.setReadTimeout(10000 /* milliseconds */);
		conn.setConnectTimeout(15000 /* milliseconds */);
		conn.setDoInput(true);
		conn.setDoOutput(true);
		Record score = Game.storage.getScore(currentUser);
		OutputStream os = conn.getOutputStream();
		BufferedWriter br = new BufferedWriter(
				new OutputStreamWriter(os, "UTF-8"));
		String data = 
			"u=" + URLEncoder.encode(currentUser.getIdFacebook(), "UTF-8") +					
			"&s=" + URLEncoder.encode(score.getScore() + "", "UTF-8") + 
			"&sc=" + URLEncoder.encode(currentUser.getSc(), "UTF-8");
		br.write(data);
		br.flush();
		br.close();
		os.close();
		
		int responseCode = conn.getResponseCode();

		if (responseCode == HttpURLConnection.HTTP_OK) {
			String line;
			StringBuffer response = new StringBuffer();
			BufferedReader br2 = new BufferedReader(new InputStreamReader(
					conn.getInputStream()));
			while ((line = br2.readLine()) != null) {
				response.append(line);
				response.append('\r');
			}
			String msg = response.toString();
			GameConfig.logDebug(msg);
			if (msg.indexOf("SYNCHRONIZATION_OK") != -1) {
				// A score after "=>" is the server's; keep it if it is newer than the local one
				if (msg.indexOf("SYNCHRONIZATION_OK =>") != -1) {
					// For SYNCHRONIZATION_OK => 1500 plus the added carriage return, the text
					// after the first => trims to 1500; a local best of 1200 is then replaced and
					// saved, while a local 1800 is kept. A tail that is not a whole number makes
					// parseLong throw, so synced stays false.
					String serverScoreText = msg.substring(msg.indexOf("=>") + 2, msg.length()).trim();
					long serverScore = Long.parseLong(serverScoreText);
					if (serverScore > Game.scoreData.getScore()) {
						Game.scoreData.setScore(serverScore);
						Game.storage.updateScore(Game.user, Game.scoreData);
						GameConfig.logDebug("Información sincronizada en el dispositivo: " + serverScore);
					}
				}
				else {
					GameConfig.logDebug("Información sincronizada en el servidor");
				}
				// Set on both branches, including when the server's score is not higher and
				// nothing changes locally.
				synced = true;
			}
			else {
				GameConfig.logDebug("Error sincronizando la información del usuario en el servidor");
			}
			// Only reached on a 200 reply; other codes leave synced unchanged and raise no
			// exception.
			br2.close();
		}
		} finally {
			conn.disconnect();
		}
	}
	
	/**
	 * Stores the user and returns immediately; a SaveInfoTask then runs on a new thread.
	 */
	public static void saveInformationInBackground(User user) {
		currentUser = user;
		new Thread(new SaveInfoTask()).start();
	}
	
	/**
	 * Posts the Facebook id, a filter string and the sc value, and returns the raw reply body, or
	 * null on any failure, a non-200 code, or a reply containing READ_SCORES_FAIL.
	 */
	public static String readScores(final User user, String filter) {
		String out = null;
		HttpURLConnection conn = null;
		currentUser = user;
		try {			
			URL url = new URL(GameConfig.serverUrl + "escapedball-server/readScores.php");
			conn = (HttpURLConnection) url.openConnection();
			conn.setRequestMethod("POST");
			conn.setReadTimeout(10000 /* milliseconds */);
			conn.setConnectTimeout(15000 /* milliseconds */);
			conn.setDoInput(true);
			conn.setDoOutput(true);
			OutputStream os = conn.getOutputStream();
			BufferedWriter br = new BufferedWriter(
					new OutputStreamWriter(os, "UTF-8"));
			String data = 
				"u=" + URLEncoder.encode(currentUser.getIdFacebook(), "UTF-8") +
				"&f=" + URLEncoder.encode(filter, "UTF-8") +
				"&sc=" + URLEncoder.encode(currentUser.getSc(), "UTF-8");
			br.write(data);
			br.flush();
			br.close();
			os.close();
			
			int responseCode = conn.getResponseCode();

			if (responseCode == HttpURLConnection.HTTP_OK) {
				String line;
				StringBuffer response = new StringBuffer();
				BufferedReader br2 = new BufferedReader(new InputStreamReader(
						conn.getInputStream()));
				while ((line = br2.readLine()) != null) {
					// No separator is added here, so the reply lines are joined end to end in the
					// returned string.
					response.append(line);
				}
				String msg = response.toString();
				GameConfig.logDebug(msg);
				if (msg.indexOf("READ_SCORES_FAIL") == -1) {
					GameConfig.logDebug("Records leídos correctamente del servidor");
					out = response.toString();
				}
				else {
					GameConfig.logDebug("Error leyendo scores del servidor");
				}
				br2.close();
			}
		}
		catch (Exception e) {
		}
		finally {	
			if (conn != null) {
				conn.disconnect();
			}
		}
		return out;		
	}
	
	/**
	 * Posts only the Facebook id and returns true when the reply contains USER_OK; unlike the
	 * other request methods it leaves currentUser unchanged.
	 */
	public static boolean validateUser(User user) {
		boolean ok = false;
		HttpURLConnection conn = null;		
		try {			
			URL url = new URL(GameConfig.serverUrl + "escapedball-server/validateUser.php");
			conn = (HttpURLConnection) url.openConnection();
			conn.setRequestMethod("POST");
			conn.setReadTimeout(10000 /* milliseconds */);
			conn.setConnectTimeout(15000 /* milliseconds */);
			conn.setDoInput(true);
			conn.setDoOutput(true);
			OutputStream os = conn.getOutputStream();
			BufferedWriter br = new BufferedWriter(
					new OutputStreamWriter(os, "UTF-8"));
			String data = 
				"u=" + URLEncoder.encode(user.getIdFacebook(), "UTF-8");				
			br.write(data);
			br.flush();
			br.close();
			os.close();
						
			int responseCode = conn.getResponseCode();

			if (responseCode == HttpURLConnection.HTTP_OK) {
				String line;
				StringBuffer response = new StringBuffer();
				BufferedReader br2 = new BufferedReader(new InputStreamReader(
						conn.getInputStream()));
				while ((line = br2.readLine()) != null) {
					response.append(line);
					response.append('\r');
				}
				String msg = response.toString();
				GameConfig.logDebug(msg);
				if (msg.indexOf("USER_OK") != -1) {
					ok = true;
					GameConfig.logDebug("El usuario ya se encuentra registrado en el servidor");
				}
				else {
					ok = false;
				}
				
				br2.close();
			}
			else {
				ok = false;
			}
		}
		catch (Exception e) {
		}
		finally {	
			if (conn != null) {
				conn.disconnect();
			}
		}
		return ok;		
	}
	
	/**
	 * Returns the reply lines joined without separators, or null on failure or a non-200 code; the
	 * content itself is not checked.
	 */
	public static String readConfiguration() {
		String out = null;
		HttpURLConnection conn = null;		
		try {			
			URL url = new URL(GameConfig.serverUrl + "escapedball-server/readConfiguration.php");
			conn = (HttpURLConnection) url.openConnection();
			conn.setRequestMethod("POST");
			conn.setReadTimeout(10000 /* milliseconds */);
			conn.setConnectTimeout(15000 /* milliseconds */);
			conn.setDoInput(true);
			conn.setDoOutput(true);
			OutputStream os = conn.getOutputStream();
			BufferedWriter br = new BufferedWriter(
					new OutputStreamWriter(os, "UTF-8"));
			// Writing an empty string still opens the output stream, so the request goes out as a
			// POST with no fields.
			String data = "";			
			br.write(data);
			br.flush();
			br.close();
			os.close();
			
			int responseCode = conn.getResponseCode();

			if (responseCode == HttpURLConnection.HTTP_OK) {
				String line;
				StringBuffer response = new StringBuffer();
				BufferedReader br2 = new BufferedReader(new InputStreamReader(
						conn.getInputStream()));
				while ((line = br2.readLine()) != null) {
					response.append(line);
				}
				String msg = response.toString();
				GameConfig.logDebug(msg);
				GameConfig.logDebug("Configuración leida del servidor: " + response.toString());
				out = response.toString();
				br2.close();
			}
		}
		catch (Exception e) {
		}
		finally {	
			if (conn != null) {
				conn.disconnect();
			}
		}
		return out;		
	}
}
