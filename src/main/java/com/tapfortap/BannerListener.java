/*
 * Callbacks a banner reports to: loaded, shown, or failed with a description and cause.
 */
package com.tapfortap;

public interface BannerListener {
    void onBannerLoaded();
    void onBannerShown(Banner banner);
    void onBannerFailed(Banner banner, String description, Throwable t);
}
