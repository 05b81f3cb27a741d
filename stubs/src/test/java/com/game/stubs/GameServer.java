// Stand-in for the game's server (escapedball-server/*.php and logApps/*.php): an HTTP server on 127.0.0.1 that keeps
// players, scores and logs in memory. It also answers the Facebook picture of any id (<id>/picture, for
// GameConfig.pictureUrl) with the placeholder.png beside the friends file. A test starts it and points the game at it:
//   GameServer server = new GameServer(); GameConfig.serverUrl = server.url(); ... server.stop();
package com.game.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class GameServer {
	/** readConfiguration.php's answer: debug log (1 on) @ info log (1 on) @ ads (0 off) @ interstitial percent. */
	public volatile String configuration = "0@0@1@50";
	/** Players by Facebook id ("u"): the last fields posted for them, with the first "sc" and the best "s". */
	public final Map<String, Map<String, String>> users = Collections.synchronizedMap(new LinkedHashMap<String, Map<String, String>>());
	/** The fields ("e", "n", "u") of each logError.php and logDebug.php post. */
	public final List<Map<String, String>> errorLogs = Collections.synchronizedList(new ArrayList<Map<String, String>>());
	public final List<Map<String, String>> debugLogs = Collections.synchronizedList(new ArrayList<Map<String, String>>());

	private final HttpServer server;

	public GameServer() throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	/** The base address, for GameConfig.serverUrl. */
	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		Map<String, String> form = new HashMap<String, String>();
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		for (String pair : body.split("&")) {
			if (pair.indexOf('=') != -1) {
				form.put(URLDecoder.decode(pair.substring(0, pair.indexOf('=')), "UTF-8"),
						URLDecoder.decode(pair.substring(pair.indexOf('=') + 1), "UTF-8"));
			}
		}
		if (exchange.getRequestURI().getPath().endsWith("/picture")) {
			File friends = new File(System.getProperty("facebook.friends"));
			byte[] picture = Files.readAllBytes(new File(friends.getParentFile(), "placeholder.png").toPath());
			exchange.sendResponseHeaders(200, picture.length);
			exchange.getResponseBody().write(picture);
			exchange.close();
			return;
		}
		String answer;
		synchronized (this) {
			answer = answer(exchange.getRequestURI().getPath(), form);
		}
		byte[] reply = (answer != null ? answer : "Not Found").getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(answer != null ? 200 : 404, reply.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(reply);
		}
	}

	private String answer(String path, Map<String, String> form) {
		Map<String, String> user = users.get(form.get("u"));
		boolean signed = user != null && user.get("sc").equals(form.get("sc"));
		switch (path) {
		case "/escapedball-server/readConfiguration.php":
			return configuration;
		case "/escapedball-server/createUser.php":
			if (form.get("u") == null || form.get("u").isEmpty() || form.get("sc") == null) {
				return "USER_CREATED_FAIL";
			}
			if (user == null) {
				users.put(form.get("u"), form);
				return "USER_CREATED_OK";
			}
			update(user, form);
			return "USER_UPDATED_OK => " + user.get("sc");
		case "/escapedball-server/validateUser.php":
			return user != null ? "USER_OK" : "USER_NOT_FOUND";
		case "/escapedball-server/synchronizeInformation.php":
			if (!signed) {
				return "SYNCHRONIZATION_FAIL";
			}
			if (score(user) > Long.parseLong(form.get("s"))) {
				return "SYNCHRONIZATION_OK => " + score(user);
			}
			user.put("s", form.get("s"));
			return "SYNCHRONIZATION_OK";
		case "/escapedball-server/readScores.php":
			if (!signed) {
				return "READ_SCORES_FAIL";
			}
			StringBuilder scores = new StringBuilder();
			for (String id : form.get("f").split("\\|")) {
				scores.append(users.containsKey(id) ? score(users.get(id)) : 0).append('N');
			}
			return scores.toString();
		case "/escapedball-server/saveInformation.php":
			if (!signed) {
				return "SAVE_INFORMATION_FAIL";
			}
			update(user, form);
			return "SAVE_INFORMATION_OK";
		case "/logApps/logError.php":
			errorLogs.add(form);
			return "Log Sent OK";
		case "/logApps/logDebug.php":
			debugLogs.add(form);
			return "Log Sent OK";
		default:
			return null;
		}
	}

	/** Takes the posted fields, but keeps the player's security code and the higher score. */
	private static void update(Map<String, String> user, Map<String, String> form) {
		String sc = user.get("sc");
		long best = Math.max(score(user), form.containsKey("s") ? Long.parseLong(form.get("s")) : 0);
		user.putAll(form);
		user.put("sc", sc);
		user.put("s", String.valueOf(best));
	}

	private static long score(Map<String, String> user) {
		return user.containsKey("s") ? Long.parseLong(user.get("s")) : 0;
	}
}
