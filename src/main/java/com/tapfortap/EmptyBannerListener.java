/*
 * A BannerListener whose three callbacks do nothing, for places that need a listener but no
 * reaction; it keeps the banner it was built with.
 */
package com.tapfortap;

final class EmptyBannerListener implements BannerListener {

	final Banner banner;

	EmptyBannerListener(Banner banner) {
		this.banner = banner;
	}

	@Override
	public final void onBannerLoaded() {

	}

	@Override
	public final void onBannerShown(final Banner banner) {

	}

	@Override
	public final void onBannerFailed(final Banner banner, final String description, final Throwable t) {

	}

}
