// Stands in for the ad SDK's interstitial listener.
package com.tapfortap;

public interface AdListener {
    void onReceive(InterstitialAd ad);
    void onFail(InterstitialAd ad, String why, Throwable error);
    void onShow(InterstitialAd ad);
    void onTap(InterstitialAd ad);
    void onDismiss(InterstitialAd ad);
}
