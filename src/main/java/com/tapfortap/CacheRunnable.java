/*
 * Runnable that destroys the controller's interstitial when run. It keeps the controller it was
 * given so the work can be posted and run later.
 */
package com.tapfortap;

final class CacheRunnable implements Runnable {
    final AdController controller;

    CacheRunnable(AdController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        AdController controller = this.controller;
        controller.interstitial.destroy();
    }
}
