package com.tapfortap;

public class BannerLogger implements BannerListener {
    /**
     * The tag used to identify log entries.
     */
    private final static String TAG = BannerLogger.class.getName();

    /**
     * A singleton instance of {@link com.tapfortap.BannerListener} that does not take any action
     * on the callbacks other than print something in the logs.
     */
    final static BannerListener INSTANCE = new BannerLogger();

    @Override
    public final void onBannerLoaded() {
        Logger.debug(TAG, "bannerOnTap");
    }

    @Override
    public final void onBannerShown(Banner banner) {
        Logger.debug(TAG, banner.hashCode() + " : bannerOnReceive");
    }

    @Override
    public final void onBannerFailed(Banner banner, String why, Throwable error) {
        Logger.error(TAG, banner.hashCode() + " : bannerOnFail because: " + why, error);
    }
}
