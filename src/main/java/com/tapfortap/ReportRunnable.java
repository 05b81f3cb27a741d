/*
 * Runnable that, when run, hands the listener's ad to the listener callback's onReceive.
 */
package com.tapfortap;

final class ReportRunnable implements Runnable {
    final AdLoadListener listener;

    ReportRunnable(AdLoadListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        listener.callback.onReceive(listener.ad);
    }
}
