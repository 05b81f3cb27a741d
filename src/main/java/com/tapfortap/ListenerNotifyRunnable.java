/*
 * Runnable that reads a listener from the holder's reference when run and calls its loaded
 * callback.
 */
package com.tapfortap;

final class ListenerNotifyRunnable implements Runnable {
    final ListenerHolder holder;

    ListenerNotifyRunnable(ListenerHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        BannerListener listener = holder.listenerRef.get();
        // If the reference yields null, nothing is notified.
        if (listener != null) {
            holder.getParent();
            listener.onBannerLoaded();
        }
    }
}
