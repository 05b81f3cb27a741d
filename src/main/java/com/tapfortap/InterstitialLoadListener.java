/*
 * Completes an AdController's load. Success stores the response, stops loading, marks the
 * controller loaded and notifies; failure logs, stops loading, clears loaded and notifies.
 */
package com.tapfortap;

final class InterstitialLoadListener implements InterstitialCallback {

	final AdController ad;

	InterstitialLoadListener(final AdController ad) {
		this.ad = ad;
	}

	@Override
	public final void onSuccess(AdResponse response) {
		ad.response = response;
		ad.stopLoading();
		ad.loaded = true;
		ad.notifyLoaded();

		// A show requested before loading finished is carried out now that the response is stored.
		if (ad.pendingShow) {
			ad.prepareShow();
			ad.show();
		}
	}

	@Override
	public final void onFailure(String description, Throwable t) {
		Logger.warn(AdController.TAG,
				"Failed to get a full screen ad: " + description);
		ad.stopLoading();
		ad.loaded = false;
		ad.notifyFailed(description, t);
	}
}
