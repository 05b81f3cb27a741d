/*
 * A Runnable holding a listener holder, an error message and a cause; when run, it forwards them
 * with the holder's ad to the listener's onError.
 */
package com.tapfortap;

final class ErrorDispatcher implements Runnable {

	final AppWallListener holder;
	final String message;
	final Throwable error;

	ErrorDispatcher(final AppWallListener holder, final String message, final Throwable error) {
		this.holder = holder;
		this.message = message;
		this.error = error;
	}

	@Override
	public final void run() {
		holder.listener.onError(holder.ad, message, error);
	}
}
