// Stands in for the ad SDK's connection facts and event log.
package com.tapfortap;

import android.content.Context;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.json.JSONException;
import org.json.JSONObject;

final class ConnectionInfo {
    private static final String TAG = ConnectionInfo.class.getName();

    static void putConnectionInfo(JSONObject json) throws JSONException {
        ConnectivityManager manager = (ConnectivityManager) Assets.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        json.put("connection", info == null ? "none" : info.getTypeName());
    }

    static void logMessage(String message) {
        Logger.debug(TAG, message);
    }

    static void logLocation(Location location) {
        Logger.debug(TAG, "Location: " + location);
    }

    static void logEvent(Event event) {
        Logger.debug(TAG, "Event: " + event);
    }

    static void logError(int code) {
        Logger.debug(TAG, "Error: " + code);
    }
}
