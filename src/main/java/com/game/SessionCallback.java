/*
 * Facebook session status callback whose call method does nothing for any state change or
 * exception. The byte given to the package constructor is ignored; it only forwards to the private
 * one.
 */
package com.game;

import com.facebook.Session;
import com.facebook.SessionState;

final class SessionCallback implements Session.StatusCallback {
		final AndroidActivity activity;

		private SessionCallback(final AndroidActivity activity) {
			super();
			this.activity = activity;
		}

		SessionCallback(final AndroidActivity activity, final byte marker) {
			this(activity);
		}

		@Override
		public final void call(final Session sessionState, final SessionState sessionStatus, final Exception exception) {
		}
	}
