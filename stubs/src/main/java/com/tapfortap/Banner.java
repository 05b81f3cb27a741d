// Stands in for the ad SDK's banner view: asks the ad server for a banner and stays hidden until one is shown.
package com.tapfortap;

import android.content.Context;
import android.view.View;

public class Banner extends View {
    private static final String BANNER_PATH = "ad/banner";

    BannerListener listener;

    private Banner(Context context) {
        super(context);
    }

    public static Banner create(Context context, BannerListener listener) {
        final Banner banner = new Banner(context);
        banner.listener = listener;
        banner.setVisibility(View.INVISIBLE);
        AdController.create(context, BANNER_PATH, "banner", new InterstitialCallback() {
            @Override
            public void onSuccess(AdResponse response) {
                ActivityLifecycleHelper.post(new Runnable() {
                    @Override
                    public void run() {
                        banner.setVisibility(View.VISIBLE);
                    }
                });
                ActivityLifecycleHelper.post(new BannerLoadRunnable(banner));
            }

            @Override
            public void onFailure(final String description, final Throwable t) {
                ActivityLifecycleHelper.post(new Runnable() {
                    @Override
                    public void run() {
                        banner.listener.onBannerFailed(banner, description, t);
                    }
                });
            }
        }).load();
        return banner;
    }
}
