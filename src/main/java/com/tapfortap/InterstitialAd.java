package com.tapfortap;

import android.app.Activity;
import android.content.Context;

/**
 * Provides access for loading and showing an interstitial ad to the user.
 */
public final class InterstitialAd {

	/**
	 * Loads an interstitial ad with the default listener.
	 */
	private static InterstitialAd load(final Context context) {
		return load(context, InterstitialLogger.INSTANCE);
	}

	private static final String adUnitPath = "ad/interstitial";
	private final static String TAG = InterstitialAd.class.getName();

	/**
	 * Loads an interstitial ad and reports its events to the given listener.
	 */
	public static InterstitialAd load(final Context context,
			final AdListener listener) {
		// An Activity listener is only warned about, not rejected; loading still goes ahead with
		// it.
		if (listener instanceof Activity) {
			Logger.warn(
					TAG,
					"AdNest suggests not using an Activity as a response listener as it may cause the Activity to leak. "
							+ "Please use an anonymous inner class or a regular class. Visit adnest.example/doc/android for more details.");
		}

		// The ad exists before its controller so the load listener can hold it, and the loader
		// field is set before load() runs.
		final InterstitialAd ad = new InterstitialAd();
		ad.loader = AdController.create(context, adUnitPath,
				AdType.INTERSTITIAL.getValue(), new AdLoadListener(listener,
						ad));

		// Loading starts here, so the caller never has to start it separately.
		ad.loader.load();

		return ad;
	}

	private AdController loader;

	private InterstitialAd() {
	};

	private void showOnLoad() {
		loader.showOnLoad();
	}

	boolean isReady() {
		return loader.isReady();
	}

	public final void show() {
		loader.show();
	}

	/**
	 * Destroys the ad and cleans up its resources.
	 */
	public final void destroy() {
		loader.destroy();
	}
}
