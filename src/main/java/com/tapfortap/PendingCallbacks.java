/*
 * Passes a config request's outcome to every ConfigCallback queued in TapForTap.initListeners,
 * then empties the queue and clears initInProgress. debugMode ends true on success and false on
 * failure.
 */
package com.tapfortap;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

final class PendingCallbacks implements ConfigCallback {

	final Context context;

	PendingCallbacks(final Context context) {
		this.context = context;
	}

	@Override
	public final void onFailure(final String description, final Throwable t) {
		synchronized (TapForTap.initLock) {
			for (ConfigCallback callback : TapForTap.initListeners) {
				callback.onFailure(description, t);
			}
			TapForTap.initListeners.clear();
			TapForTap.initInProgress = false;
			TapForTap.debugMode = false;
		}
	}

	@Override
	public final void onSuccess(final boolean markAsShown) {
		synchronized (TapForTap.initLock) {
			TapForTap.initInProgress = false;
			TapForTap.debugMode = true;
		}
		// Unlike onFailure, here the listeners are called and cleared after initLock is released.
		for (ConfigCallback holder : TapForTap.initListeners) {
			holder.onSuccess(markAsShown);
		}
		TapForTap.initListeners.clear();

		// When the flag is set, an Activity context gets a lifecycle callback posted, while any
		// other context only logs a debug message.
		if (markAsShown) {
			if (context instanceof Activity) {
				ActivityLifecycleHelper.post(new ActivityLifecycleCallback(this));
			} else {
				Log.d("AdNest",
						"Alright, we created your app! You can manage it at adnest.example/manage.");
			}
		}

	}
}
