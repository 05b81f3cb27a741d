// Stands in for the ad SDK's app wall load listener: passes the controller's outcome to the app wall's listener on the main thread.
package com.tapfortap;

final class AppWallListener implements InterstitialCallback {
    final ResponseListener listener;
    final AppWall ad;
    AdController owner;
    AdResponse adResponse;

    AppWallListener(ResponseListener listener, AppWall ad) {
        this.listener = listener;
        this.ad = ad;
    }

    @Override
    public final void onSuccess(AdResponse response) {
        adResponse = response;
        ActivityLifecycleHelper.post(new BannerLoadedNotifier(this));
    }

    /** A refusal by the server comes without a cause; a broken request comes with one. */
    @Override
    public final void onFailure(String description, Throwable t) {
        if (t == null) {
            ActivityLifecycleHelper.post(new BannerFailedNotifier(this));
        } else {
            ActivityLifecycleHelper.post(new ErrorDispatcher(this, description, t));
        }
    }
}
