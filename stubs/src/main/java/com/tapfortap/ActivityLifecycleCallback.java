// Stands in for the ad SDK's notice that the app was created on the network, shown in a dialog.
package com.tapfortap;

import android.app.AlertDialog;

final class ActivityLifecycleCallback implements Runnable {
    final PendingCallbacks callbacks;

    ActivityLifecycleCallback(PendingCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    public final void run() {
        new AlertDialog.Builder(callbacks.context)
                .setMessage("Alright, we created your app! You can manage it at adnest.example/manage.")
                .setPositiveButton("OK", new NoOpDialogClickListener(this))
                .show();
    }
}
