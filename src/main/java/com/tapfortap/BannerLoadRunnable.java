/*
 * Runnable that, when run, tells the banner's own listener that the banner was shown.
 */
package com.tapfortap;

final class BannerLoadRunnable implements Runnable {
    final Banner banner;

    BannerLoadRunnable(Banner banner) {
        this.banner = banner;
    }

    @Override
    public final void run() {
        banner.listener.onBannerShown(banner);
    }
}
