/*
 * A Runnable that, when run, reports failure to the holder's listener, passing the holder's ad.
 */
package com.tapfortap;

final class BannerFailedNotifier implements Runnable {

	final AppWallListener holder;

	BannerFailedNotifier(final AppWallListener holder) {
		this.holder = holder;
	}

	@Override
	public final void run() {
		holder.listener.onFailed(holder.ad);
	}
}
