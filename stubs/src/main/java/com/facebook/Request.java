// Stand-in for the Facebook SDK 3 Graph API Request: answers from a local friends file; /me/feed posts are kept, not sent.
package com.facebook;

import android.os.Bundle;

import com.facebook.model.GraphObject;
import com.facebook.model.GraphUser;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The friends file is a JSON file whose path is the system property "facebook.friends" (set by the
 * start and by the tests before the login):
 * <pre>
 * {"me": {"id": "10", "name": "Local Player", "email": "player@example.com"},
 *  "friends": [{"id": "11", "name": "Ana"}],                   friends who play the game: /me/friends
 *  "invitable_friends": [{"id": "inv-12", "name": "Bruno"}],   friends to invite: /me/invitable_friends
 *  "picture": "placeholder.png"}                               every picture; path relative to the file
 * </pre>
 * Without the file or its "me" the login fails. Parameters: "limit" (page size, default all),
 * "q" (part of a name); the next/previous page requests carry their "offset" in the path, as the
 * Graph API's paging links do. Requests answer on the calling thread.
 */
public class Request {
	/** The parameters of every post to /me/feed, in order; nothing is sent. */
	public static final List<Bundle> feedPosts = new ArrayList<Bundle>();

	final Session session;
	private final String graphPath;
	private final HttpMethod httpMethod;
	private Bundle parameters;
	private Callback callback;

	public Request(Session session, String graphPath, Bundle parameters, HttpMethod httpMethod, Callback callback) {
		this.session = session;
		this.graphPath = graphPath;
		this.parameters = parameters != null ? parameters : new Bundle();
		this.httpMethod = httpMethod != null ? httpMethod : HttpMethod.GET;
		this.callback = callback;
	}

	public static Request newGraphPathRequest(Session session, String graphPath, Callback callback) {
		return new Request(session, graphPath, null, null, callback);
	}

	public static Request newMeRequest(Session session, final GraphUserCallback callback) {
		return new Request(session, "me", null, null, new Callback() {
			@Override
			public void onCompleted(Response response) {
				GraphObject me = response.getGraphObject();
				callback.onCompleted(me != null ? new GraphUser(me.getInnerJSONObject()) : null, response);
			}
		});
	}

	public static Request newMyFriendsRequest(Session session, final GraphUserListCallback callback) {
		return new Request(session, "me/friends", null, null, new Callback() {
			@Override
			public void onCompleted(Response response) {
				List<GraphUser> friends = null;
				if (response.getGraphObject() != null) {
					JSONArray data = (JSONArray) response.getGraphObject().getProperty("data");
					friends = new ArrayList<GraphUser>();
					for (int i = 0; i < data.length(); i++) {
						friends.add(new GraphUser(data.optJSONObject(i)));
					}
				}
				callback.onCompleted(friends, response);
			}
		});
	}

	public final void setCallback(Callback callback) {
		this.callback = callback;
	}

	public final void setParameters(Bundle parameters) {
		this.parameters = parameters;
	}

	/** Answers, hands the response to the callback and returns it. */
	public final Response executeAndWait() {
		Response response;
		try {
			response = new Response(this, answer(), null);
		} catch (FacebookException e) {
			response = new Response(this, null, e);
		} catch (Exception e) {
			response = new Response(this, null, new FacebookException(e.toString()));
		}
		if (callback != null) {
			callback.onCompleted(response);
		}
		return response;
	}

	private JSONObject answer() throws Exception {
		if (session == null || !session.isOpened()) {
			throw new FacebookException("Session: the session is not open");
		}
		String path = graphPath.startsWith("/") ? graphPath.substring(1) : graphPath;
		Bundle args = new Bundle();
		if (path.indexOf('?') != -1) {
			for (String pair : path.substring(path.indexOf('?') + 1).split("&")) {
				args.putString(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
			}
			path = path.substring(0, path.indexOf('?'));
		}
		args.putAll(parameters);
		JSONObject file = readFriendsFile();
		if (path.equals("me")) {
			return file.getJSONObject("me");
		} else if (path.equals("me/friends")) {
			return page(path, file.getJSONArray("friends"), args, null);
		} else if (path.equals("me/invitable_friends")) {
			String picture = new File(new File(System.getProperty("facebook.friends")).getParentFile(),
					file.optString("picture", "placeholder.png")).toURI().toString();
			return page(path, file.getJSONArray("invitable_friends"), args, picture);
		} else if (path.equals("me/feed") && httpMethod == HttpMethod.POST) {
			if (!session.getPermissions().contains("publish_actions")) {
				throw new FacebookException("(#200) The user hasn't authorized the application to perform this action");
			}
			feedPosts.add(new Bundle(parameters));
			return new JSONObject().put("id", file.getJSONObject("me").getString("id") + "_" + feedPosts.size());
		}
		throw new FacebookException("Unknown path: " + httpMethod + " " + graphPath);
	}

	/** The friends whose name holds "q", from "offset", at most "limit" of them, with paging links. */
	private static JSONObject page(String path, JSONArray friends, Bundle args, String picture) throws Exception {
		String q = args.getString("q");
		JSONArray found = new JSONArray();
		for (int i = 0; i < friends.length(); i++) {
			JSONObject friend = new JSONObject(friends.getJSONObject(i).toString());
			if (q == null || friend.getString("name").toUpperCase().contains(q.trim().toUpperCase())) {
				if (picture != null) {
					friend.put("picture", new JSONObject().put("data", new JSONObject().put("url", picture)));
				}
				found.put(friend);
			}
		}
		int offset = Integer.parseInt(args.getString("offset", "0"));
		int limit = Integer.parseInt(args.getString("limit", String.valueOf(found.length())));
		int end = Math.min(found.length(), offset + limit);
		JSONArray data = new JSONArray();
		for (int i = offset; i < end; i++) {
			data.put(found.get(i));
		}
		JSONObject paging = new JSONObject();
		if (offset > 0) {
			paging.put("previous", path + "?offset=" + Math.max(0, offset - limit));
		}
		if (end < found.length()) {
			paging.put("next", path + "?offset=" + end);
		}
		return new JSONObject().put("data", data).put("paging", paging);
	}

	static JSONObject readFriendsFile() throws Exception {
		String path = System.getProperty("facebook.friends");
		if (path == null) {
			throw new FacebookException("No friends file: the system property facebook.friends is not set");
		}
		return new JSONObject(new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8));
	}

	public interface Callback {
		void onCompleted(Response response);
	}

	public interface GraphUserCallback {
		void onCompleted(GraphUser user, Response response);
	}

	public interface GraphUserListCallback {
		void onCompleted(List<GraphUser> users, Response response);
	}
}
