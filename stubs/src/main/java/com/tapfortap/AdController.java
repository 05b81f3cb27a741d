// Stands in for the ad SDK's ad controller: asks the ad server for one ad unit and keeps whether an ad is loaded.
package com.tapfortap;

import android.content.Context;
import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

final class AdController {
    static final String TAG = AdController.class.getName();

    private final Context context;
    private final String path;
    private final String adType;
    private final InterstitialCallback listener;
    private final InterstitialCallback requestCallback = new InterstitialLoadListener(this);
    private boolean loading;

    AdResponse response;
    boolean loaded;
    boolean pendingShow;
    InterstitialAd interstitial;

    private AdController(Context context, String path, String adType, InterstitialCallback listener) {
        this.context = context;
        this.path = path;
        this.adType = adType;
        this.listener = listener;
    }

    static AdController create(Context context, String path, String adType, InterstitialCallback listener) {
        return new AdController(context, path, adType, listener);
    }

    /** Requests an ad; the answer reaches the listener through notifyLoaded or notifyFailed. */
    final void load() {
        if (loading) {
            return;
        }
        loading = true;
        TaskRunner.execute(new ConfigCallbackHolder(path) {
            @Override
            void addRequestData(JSONObject json) throws JSONException {
                json.put("ad_type", adType);
            }

            @Override
            void onResponse(JSONObject json) {
                handleResponse(new AdResponse(json));
            }

            @Override
            void onFailure(String description, Throwable t) {
                requestCallback.onFailure(description, t);
            }
        });
    }

    final void handleResponse(AdResponse response) {
        requestCallback.onSuccess(response);
    }

    final void stopLoading() {
        loading = false;
    }

    final boolean isReady() {
        return loaded;
    }

    /** Shows the loaded ad full screen; without one it only logs. */
    final void show() {
        if (!loaded) {
            Logger.warn(TAG, "No ad is loaded.");
            return;
        }
        Intent intent = new Intent(context, FullScreenAdActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    final void showOnLoad() {
        if (loaded) {
            show();
        } else {
            pendingShow = true;
            load();
        }
    }

    final void prepareShow() {
        pendingShow = false;
    }

    final void close() {
        loaded = false;
        response = null;
    }

    final void destroy() {
        stopLoading();
        close();
        pendingShow = false;
    }

    final void notifyLoaded() {
        listener.onSuccess(response);
    }

    final void notifyFailed(String description, Throwable t) {
        listener.onFailure(description, t);
    }
}
