/*
 * Builds a JSON description of the device: fillDeviceInfo writes class, language, make, model,
 * resolution, screen scale, system and OS version, and two ExtraInfoProvider objects add their own
 * keys along the way. Device class, resolution and scale are computed once and then cached in
 * static fields that the private getters share. setAppContext must run before any other method,
 * because every lookup reads appContext.
 */
package com.tapfortap;

import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

final class DeviceInfo {
    /**
     * primaryExtras writes its keys right after "class", and secondaryExtras writes after
     * "system".
     */
    private static final ExtraInfoProvider primaryExtras;
    private static final ExtraInfoProvider secondaryExtras;
    /**
     * These three caches stay null until first computed and are never reset, so later rotations or
     * configuration changes do not update them.
     */
    private static String deviceClass;
    private static String resolution;
    private static String screenScale;

    private static Context appContext;


    static {
        primaryExtras = new PrimaryExtraInfo();
        secondaryExtras = new SecondaryExtraInfo();
        deviceClass = null;


        resolution = null;
        screenScale = null;
    }


    private static String getDeviceClass() {
        if (deviceClass == null) {
            Configuration configuration = appContext.getResources().getConfiguration();
            boolean largescreen;
            boolean honeycomb;

            // screenLayout & 0xf is the screen size bucket, where 3 is large and 4 is extra large;
            // a large screen on API 10 still counts as "phone".
            if( ((configuration.screenLayout & 0xf) == 3) || ((configuration.screenLayout & 0xf) == 4) )
                largescreen = true;
            else
                largescreen = false;
            if( android.os.Build.VERSION.SDK_INT >= 11 )
                honeycomb = true;
            else
                honeycomb = false;

            if( (largescreen) && (honeycomb) )
                deviceClass = "tablet";
            else
                deviceClass = "phone";
        }
        return deviceClass;
    }


    static String getOrientation() {
        Configuration configuration = appContext.getResources().getConfiguration();
        String s;
        // 2 is landscape; 1, undefined (0) and any other value all report "portrait".
        switch(configuration.orientation) {
            case 2:
                s = "landscape";
                break;

            case 1:
            default:
                s = "portrait";
                break;
        }
        return s;
    }

    static void setAppContext(Context context) {
        // Keeps the application context rather than the caller's context; a null argument throws
        // here.
        appContext = context.getApplicationContext();
    }

    public static void fillDeviceInfo(JSONObject jsonobject) throws JSONException {
        boolean isLargeScreenLayout;
        boolean isPostGingerbreadOs;

        // Uses the same tablet rule as getDeviceClass and fills the same cache.
        if(deviceClass == null) {
            Configuration configuration = appContext.getResources().getConfiguration();
            isLargeScreenLayout = (configuration.screenLayout & 0x0f) == 3
                    || (configuration.screenLayout & 0x0f) == 4;

            isPostGingerbreadOs = android.os.Build.VERSION.SDK_INT >= 11;
            if (isLargeScreenLayout && isPostGingerbreadOs) {
                deviceClass = "tablet";
            } else {
                deviceClass = "phone";
            }
        }


        jsonobject.put("class", deviceClass);
        primaryExtras.fillDeviceInfo(jsonobject);
        jsonobject.put("language", Locale.getDefault().getLanguage());
        jsonobject.put("make", android.os.Build.MANUFACTURER);
        jsonobject.put("model", android.os.Build.MODEL);

        if (resolution == null) {
            // "window" is the window service name.
            WindowManager windowManager = (WindowManager) appContext.getSystemService("window");
            DisplayMetrics displayMetrics = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(displayMetrics);
            // A 720 by 1280 display gives "720x1280", taken in whatever orientation is current at
            // the first call.
            resolution = displayMetrics.widthPixels + "x" + displayMetrics.heightPixels;
        }
        jsonobject.put("resolution", resolution);

        if (screenScale == null) {
            WindowManager windowManager = (WindowManager) appContext.getSystemService("window");
            DisplayMetrics displayMetrics = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(displayMetrics);
            // With a density of 1.5 this gives "1.50"; it is formatted in the default locale, so
            // the separator can be a comma.
            screenScale = String.format("%1.2f", displayMetrics.density);
        }
        jsonobject.put("screen_scale", screenScale);
        jsonobject.put("system", "Android");
        secondaryExtras.fillDeviceInfo(jsonobject);
        // RELEASE is the user-visible OS version string, not the SDK number.
        jsonobject.put("version", android.os.Build.VERSION.RELEASE);
    }
    /**
     * Shares the resolution cache with fillDeviceInfo, so whichever runs first fixes the value.
     */
    private static String getResolution() {
        if(resolution == null)
        {
            WindowManager windowmanager = (WindowManager)appContext.getSystemService("window");
            DisplayMetrics displaymetrics = new DisplayMetrics();
            windowmanager.getDefaultDisplay().getMetrics(displaymetrics);
            resolution = displaymetrics.widthPixels + "x" + displaymetrics.heightPixels;
        }
        return resolution;
    }

    /**
     * Shares the screenScale cache with fillDeviceInfo and uses the same two-decimal format.
     */
    private static String getScreenScale() {
        if(screenScale == null)
        {
            WindowManager windowmanager = (WindowManager)appContext.getSystemService("window");
            android.util.DisplayMetrics displaymetrics = new android.util.DisplayMetrics();
            windowmanager.getDefaultDisplay().getMetrics(displaymetrics);
            screenScale = String.format("%1.2f", new Object[] {
                    Float.valueOf(displaymetrics.density)
            });
        }
        return screenScale;
    }
}
