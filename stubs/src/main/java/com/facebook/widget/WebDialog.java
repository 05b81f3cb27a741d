// Stand-in for the Facebook SDK 3 WebDialog for app requests: the request is kept in memory, not sent, and counts as sent.
package com.facebook.widget;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.facebook.FacebookException;
import com.facebook.Session;

import java.util.ArrayList;
import java.util.List;

/** The listener hears the outcome after show() has returned, on the main Looper. */
public class WebDialog {
	/** The parameters ("message", "to") of every app request, in order; nothing is sent. */
	public static final List<Bundle> sentRequests = new ArrayList<Bundle>();

	private final Session session;
	private final Bundle parameters;
	private final OnCompleteListener listener;

	WebDialog(Session session, Bundle parameters, OnCompleteListener listener) {
		this.session = session;
		this.parameters = parameters;
		this.listener = listener;
	}

	public void show() {
		final Bundle values;
		final FacebookException error;
		if (session == null || !session.isOpened()) {
			values = null;
			error = new FacebookException("Attempted to use a session that was not open");
		} else {
			sentRequests.add(new Bundle(parameters));
			values = new Bundle();
			values.putString("request", String.valueOf(sentRequests.size()));
			error = null;
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onComplete(values, error);
			}
		});
	}

	public interface OnCompleteListener {
		void onComplete(Bundle values, FacebookException error);
	}

	public static class RequestsDialogBuilder {
		private final Session session;
		private final Bundle parameters;
		private OnCompleteListener listener;

		public RequestsDialogBuilder(Context context, Session session, Bundle parameters) {
			this.session = session;
			this.parameters = parameters;
		}

		public RequestsDialogBuilder setOnCompleteListener(OnCompleteListener listener) {
			this.listener = listener;
			return this;
		}

		public WebDialog build() {
			return new WebDialog(session, parameters, listener);
		}
	}
}
