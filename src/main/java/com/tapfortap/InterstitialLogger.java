package com.tapfortap;

public class InterstitialLogger implements AdListener {
    /**
     * The tag used to identify log entries.
     */
    private final static String TAG = InterstitialLogger.class.getName();

    /**
     * A singleton instance of {@link AdListener} that does not take any action
     * on the callbacks other than print something in the logs.
     */
    final static AdListener INSTANCE = new InterstitialLogger();
    
    /**
     * Called when an interstitial is shown.
     * @param interstitial is the interstitial being shown.
     */
    @Override
    public final void onShow(InterstitialAd interstitial) {
        Logger.info(TAG, interstitial.hashCode() + ": interstitialOnShow.");
    }

    /**
     * Called when an interstitial is received.
     * @param interstitial is the interstitial being received.
     */
    @Override
    public final void onReceive(InterstitialAd interstitial) {
        Logger.info(TAG, interstitial.hashCode() + ": interstitialOnReceive.");
    }

    /**
     * Called after a user taps on the interstitial ad.
     * @param interstitial is the interstitial being tapped.
     */
    @Override
    public final void onTap(InterstitialAd interstitial) {
        Logger.info(TAG, interstitial.hashCode() + ": interstitialOnTap.");
    }

    /**
     * Called after a user closes the interstitial ad.
     * @param interstitial is the interstitial being dismissed.
     */
    @Override
    public final void onDismiss(InterstitialAd interstitial) {
        Logger.info(TAG, interstitial.hashCode() + ": interstitialOnDismiss.");
    }

    /**
     * Called when an interstitial fails.  The properties of the error can be found from
     * the {@link Throwable} object.
     * @param interstitial is the interstitial that failed.
     * @param why is a message that describes why it failed.
     * @param error is the throwable that identifies the error condition.
     */
    @Override
    public final void onFail(InterstitialAd interstitial, String why, Throwable error) {
        Logger.info(TAG, interstitial.hashCode() + ": interstitialOnFail because: " + why, error);
    }
}
