// Stand-in for the Facebook SDK 3 Session: login opens it for the local player of the friends file (see Request).
package com.facebook;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The granted permissions stand for the token; they are cached in the app's preferences, so a new
 * Session after a restart starts in CREATED_TOKEN_LOADED until closeAndClearTokenInformation.
 * State callbacks are posted to the main Looper, so they arrive after the call that changed the
 * state has returned (under Robolectric: when the main Looper is idled).
 */
public class Session {
	static final String SAVED = "com.facebook.Session";
	private static final String PERMISSIONS = "permissions";
	private static Session activeSession;

	private final SharedPreferences tokenCache;
	private final List<StatusCallback> callbacks = new ArrayList<StatusCallback>();
	private final List<String> permissions = new ArrayList<String>();
	private SessionState state;

	public Session(Context context) {
		tokenCache = context.getSharedPreferences(SAVED, Context.MODE_PRIVATE);
		state = tokenCache.contains(PERMISSIONS) ? SessionState.CREATED_TOKEN_LOADED : SessionState.CREATED;
	}

	public static Session getActiveSession() {
		return activeSession;
	}

	public static void setActiveSession(Session session) {
		activeSession = session;
	}

	/** A session saved by UiLifecycleHelper.onSaveInstanceState, or null; the token cache is unused. */
	public static Session restoreSession(Context context, Object tokenCache, StatusCallback callback, Bundle bundle) {
		if (bundle == null || !bundle.getBoolean(SAVED)) {
			return null;
		}
		Session session = new Session(context);
		session.addCallback(callback);
		return session;
	}

	public final boolean isOpened() {
		return state.isOpened();
	}

	public final boolean isClosed() {
		return state.isClosed();
	}

	public final SessionState getState() {
		return state;
	}

	public final List<String> getPermissions() {
		return new ArrayList<String>(permissions);
	}

	/** The login: the local player of the friends file grants what is asked; without one it fails. */
	public final void openForRead(OpenRequest request) {
		if (state != SessionState.CREATED && state != SessionState.CREATED_TOKEN_LOADED) {
			throw new UnsupportedOperationException("Session: an attempt was made to open a session in state " + state);
		}
		addCallback(request.callback);
		if (state == SessionState.CREATED_TOKEN_LOADED) {
			grant(Arrays.asList(tokenCache.getString(PERMISSIONS, "").split(",")));
		}
		changeState(SessionState.OPENING, null);
		try {
			Request.readFriendsFile().getJSONObject("me");
		} catch (Exception e) {
			tokenCache.edit().clear().apply();
			permissions.clear();
			changeState(SessionState.CLOSED_LOGIN_FAILED, new FacebookException("Login failed: " + e.getMessage()));
			return;
		}
		grant(request.permissions);
		changeState(SessionState.OPENED, null);
	}

	public final void requestNewPublishPermissions(NewPermissionsRequest request) {
		if (!state.isOpened()) {
			throw new UnsupportedOperationException("Session: an attempt was made to request new permissions for a session that is not open");
		}
		grant(request.permissions);
		changeState(SessionState.OPENED_TOKEN_UPDATED, null);
	}

	public final void closeAndClearTokenInformation() {
		tokenCache.edit().clear().apply();
		permissions.clear();
		if (!state.isClosed()) {
			changeState(SessionState.CLOSED, null);
		}
	}

	final void addCallback(StatusCallback callback) {
		if (callback != null && !callbacks.contains(callback)) {
			callbacks.add(callback);
		}
	}

	final void removeCallback(StatusCallback callback) {
		callbacks.remove(callback);
	}

	private void grant(List<String> asked) {
		for (String permission : asked) {
			if (!permission.isEmpty() && !permissions.contains(permission)) {
				permissions.add(permission);
			}
		}
		StringBuilder token = new StringBuilder();
		for (String permission : permissions) {
			token.append(token.length() > 0 ? "," : "").append(permission);
		}
		tokenCache.edit().putString(PERMISSIONS, token.toString()).apply();
	}

	private void changeState(final SessionState newState, final Exception exception) {
		state = newState;
		Handler handler = new Handler(Looper.getMainLooper());
		for (final StatusCallback callback : new ArrayList<StatusCallback>(callbacks)) {
			handler.post(new Runnable() {
				@Override
				public void run() {
					callback.call(Session.this, newState, exception);
				}
			});
		}
	}

	public interface StatusCallback {
		void call(Session session, SessionState state, Exception exception);
	}

	public static class OpenRequest {
		List<String> permissions = new ArrayList<String>();
		StatusCallback callback;

		public OpenRequest(Activity activity) {
		}

		public final OpenRequest setPermissions(String... permissions) {
			this.permissions = Arrays.asList(permissions);
			return this;
		}

		public final OpenRequest setCallback(StatusCallback callback) {
			this.callback = callback;
			return this;
		}
	}

	public static class NewPermissionsRequest {
		final List<String> permissions;

		public NewPermissionsRequest(Activity activity, String... permissions) {
			this.permissions = Arrays.asList(permissions);
		}
	}
}
