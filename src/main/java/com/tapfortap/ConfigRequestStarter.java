/*
 * A Runnable that starts a new ConfigRequestTask for the held request each time it runs.
 */
package com.tapfortap;

import android.os.AsyncTask;
import android.os.Build;

final class ConfigRequestStarter implements Runnable {

	final ConfigCallbackHolder request;

	ConfigRequestStarter(final ConfigCallbackHolder request) {
		this.request = request;
	}

	@Override
	public final void run() {
		// From API 14 the task goes on AsyncTask's thread pool executor so it can run alongside
		// other tasks; older versions use plain execute.
		if (Build.VERSION.SDK_INT >= 14) {
			new ConfigRequestTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, request);
		} else {
			new ConfigRequestTask().execute(request);
		}
	}

}
