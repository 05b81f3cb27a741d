// Stands in for the ad SDK's weak hold on a banner's listener.
package com.tapfortap;

import java.lang.ref.WeakReference;

final class ListenerHolder {
    final WeakReference<BannerListener> listenerRef;
    private final Banner parent;

    ListenerHolder(Banner parent, BannerListener listener) {
        this.parent = parent;
        this.listenerRef = new WeakReference<BannerListener>(listener);
    }

    final Banner getParent() {
        return parent;
    }
}
