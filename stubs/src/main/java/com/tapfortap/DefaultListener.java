// Stands in for the ad SDK's default set-up listener: logs the outcome.
package com.tapfortap;

final class DefaultListener implements ConfigCallback {
    private static final String TAG = DefaultListener.class.getName();

    @Override
    public final void onSuccess(boolean created) {
        Logger.debug(TAG, "Initialized.");
    }

    @Override
    public final void onFailure(String description, Throwable t) {
        Logger.error(TAG, "Failed to initialize: " + description, t);
    }
}
