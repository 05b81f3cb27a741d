/*
 * A Runnable that, when run, calls onLoaded on the holder's listener with the holder's ad.
 */
package com.tapfortap;

final class BannerLoadedNotifier implements Runnable {

	final AppWallListener holder;

	BannerLoadedNotifier(final AppWallListener holder) {
		this.holder = holder;
	}

	@Override
	public final void run() {
		holder.listener.onLoaded(holder.ad);
	}
}
