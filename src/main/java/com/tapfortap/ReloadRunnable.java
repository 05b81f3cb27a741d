/*
 * Runnable that calls isReady on the controller's interstitial when run.
 */
package com.tapfortap;

final class ReloadRunnable implements Runnable {
    final AdController controller;

    ReloadRunnable(AdController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        AdController controller = this.controller;
        controller.interstitial.isReady();
    }
}
