// Stands in for the ad SDK's interstitial load listener: passes the controller's outcome to the game's AdListener on the main thread.
package com.tapfortap;

final class AdLoadListener implements InterstitialCallback {
    final AdListener callback;
    final InterstitialAd ad;
    String result;
    Throwable error;

    AdLoadListener(AdListener callback, InterstitialAd ad) {
        this.callback = callback;
        this.ad = ad;
    }

    @Override
    public final void onSuccess(AdResponse response) {
        ActivityLifecycleHelper.post(new ReportRunnable(this));
    }

    @Override
    public final void onFailure(String description, Throwable t) {
        result = description;
        error = t;
        ActivityLifecycleHelper.post(new RunnableForwarder(this));
    }
}
