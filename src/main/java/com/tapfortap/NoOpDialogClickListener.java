/*
 * Dialog click listener whose clicks do nothing. It keeps the callback passed at construction, but
 * onClick does not use it.
 */
package com.tapfortap;

import android.content.DialogInterface;

final class NoOpDialogClickListener implements DialogInterface.OnClickListener {
    final ActivityLifecycleCallback callback;

    NoOpDialogClickListener(ActivityLifecycleCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Do nothing.
    }
}
