// Stands in for the ad SDK's app facts: the app's context, bundle id and version for requests.
package com.tapfortap;

import android.content.Context;
import android.content.pm.PackageManager;

import org.json.JSONException;
import org.json.JSONObject;

final class Assets {
    static Context context;

    static void initialize(Context context) {
        Assets.context = context.getApplicationContext();
    }

    static String getBundleId() {
        return context.getPackageName();
    }

    static void putAppInfo(JSONObject json) throws JSONException {
        try {
            json.put("app_version", context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            Logger.warn(TapForTap.className, "Package not found.");
        }
    }
}
