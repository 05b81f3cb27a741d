// Stands in for the ad SDK's Android helper: manifest permission checks, tracker settings, main-thread posts.
package com.tapfortap;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

final class ActivityLifecycleHelper {
    /** True when the app's manifest does not ask for the permission. */
    static boolean isPermissionMissing(Context context, String permission) {
        try {
            String[] requested = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
            if (requested != null) {
                for (String p : requested) {
                    if (p.equals(permission)) {
                        return false;
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            Logger.error(TapForTap.className, "Package not found.", e);
        }
        return true;
    }

    static String getTrackerValue(Context context) {
        return context.getPackageName();
    }

    static boolean getTrackerSetting() {
        return TapForTap.isTestMode();
    }

    static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }
}
