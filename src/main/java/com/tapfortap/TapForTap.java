/*
 * Holds the SDK's process-wide setup state and performs one-time initialization. The public
 * key-taking initialize and the package-level manifest-reading initialize both end in the private
 * three-argument form. That form checks permissions and the key, queues the caller's listener in
 * initListeners under initLock, then prepares assets, device info, tracking and the asset cache.
 * It hands the rest to a PendingCallbacks task on TaskRunner. The static flags initFailed,
 * initInProgress, debugMode and testMode are shared by every caller and outlive any single
 * initialize call. The remaining helpers read manifest meta-data, persist the SDK version in
 * shared preferences, pick the URL environment and forward log calls to ConnectionInfo.
 */
package com.tapfortap;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.location.Location;
import android.os.Bundle;
import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * TapForTap API
 */
public final class TapForTap
{
    // Meta-data, preference and environment keys
    private static final String API_KEY_META = "com.tapfortap.API_KEY";
    private static final String SDK_VERSION_KEY = "com.tapfortap.SDK_VERSION";
    private static final String PRODUCTION_ENV = "production";
    private static final String DEVELOPMENT_ENV = "development";

    static final String className = TapForTap.class.getName();
    
    // Properties associated with the platform and sdk versions
    static final String platform = "android";
    /**
     * Public, mutable copy of platform that callers may read or overwrite; platform itself stays
     * fixed.
     */
    public static String platformName = platform;
    static final String sdkVersion = "3.0.10";
    public static String sdkVersionName = sdkVersion;

    private static String apiKey = null;
    private static String environment;
    /**
     * Boxed flag; it starts false and stays false unless enableTestMode runs or the manifest sets
     * TEST_MODE_KEY.
     */
    private static Boolean testMode = false;
    private static final String TEST_MODE_KEY = "com.tapfortap.TEST_MODE";
    /**
     * Set by disableSdk; once true, the manifest-reading initialize stops reloading the key from
     * meta-data.
     */
    private static boolean initFailed = false;
    /**
     * Read and written only while holding initLock in the three-argument initialize; it stays set
     * when that method returns.
     */
    static boolean initInProgress = false;

    static boolean debugMode = false;

    // Guards the initialization state and the pending listeners
    static final Object initLock = new Object();

    /**
     * Callbacks waiting on the current initialization; guarded by initLock.
     */
    static final ArrayList<ConfigCallback> initListeners = new ArrayList<ConfigCallback>();

    private static final String PREFERENCES_NAME = "com.tapfortap.PREFERENCES";

    /**
     * Listener used when the caller of the public initialize supplies none.
     */
    private static final ConfigCallback defaultListener = new DefaultListener();
    
    /**
    * Initializes the SDK with an API key.
    *
    * @param context the application or activity.
    * @param apiKey the API key
    */
    public static void initialize(Context context, String apiKey) {
        initialize(context, apiKey, defaultListener);
    }

    /**
    * Initializes the SDK with the API key from the manifest meta-data.
    *
    * @param context the application or activity.
    * @param listener a callback for initialization success or failure
    */
    static void initialize(Context context, ConfigCallback listener) {
        // The manifest is read only when no key is held yet and the SDK is not disabled; otherwise
        // the key already stored, possibly null, goes straight to the three-argument form.
        if (apiKey == null && !isInitFailed()) {
        	try {
        		apiKey = getApiKeyFromManifest(context);
        	}
        	catch (NameNotFoundException e) {
        		// A missing meta-data bundle ends the call here, so the listener gets onFailure
        		// and the permission and key checks never run.
        		listener.onFailure(e.getMessage(), e);
        		return;
        	}
        	try {
          		Bundle metaData = getMetaData(context);
                // TEST_MODE_KEY changes testMode only when present; without it, the earlier value
                // or an enableTestMode call stands.
                if (metaData.containsKey(TEST_MODE_KEY)) {
                    testMode = metaData.getBoolean(TEST_MODE_KEY);
                }
            }
            catch (NameNotFoundException e) {
                // Missing meta-data leaves the test mode unchanged.
            }
        }
        initialize(context, apiKey, listener);
    }

    private static void initialize(Context context, String apiKey, ConfigCallback listener) {
        // Every permission is checked without stopping early, so all missing ones are logged in a
        // single pass before the SDK is disabled.
        boolean hasMissingPermissions = false;

        if (ActivityLifecycleHelper.isPermissionMissing(context, "android.permission.INTERNET")) {
        	Logger.error(className, "AdLoop requires the INTERNET permission. Please add it to the AndroidManifest.xml");
        	hasMissingPermissions = true;
        }
        if (ActivityLifecycleHelper.isPermissionMissing(context, "android.permission.ACCESS_NETWORK_STATE")) {
        	Logger.error(className, "AdLoop requires the ACCESS_NETWORK_STATE permission. Please add it to the AndroidManifest.xml");
        	hasMissingPermissions = true;
        }
        if (ActivityLifecycleHelper.isPermissionMissing(context, "android.permission.ACCESS_WIFI_STATE")) {
        	Logger.error(className, "AdLoop requires the ACCESS_WIFI_STATE permission. Please add it to the AndroidManifest.xml");
        	hasMissingPermissions = true;
        }
        if (ActivityLifecycleHelper.isPermissionMissing(context, "android.permission.WRITE_EXTERNAL_STORAGE")) {
        	Logger.error(className, "AdLoop requires the WRITE_EXTERNAL_STORAGE permission. Please add it to the AndroidManifest.xml");
        	hasMissingPermissions = true;
        }
        if (ActivityLifecycleHelper.isPermissionMissing(context, "android.permission.READ_PHONE_STATE")) {
        	Logger.error(className, "AdLoop requires the READ_PHONE_STATE permission. Please add it to the AndroidManifest.xml");
        	hasMissingPermissions = true;
        }
        if (hasMissingPermissions) {
        	Logger.error(className, "The AndroidManifest.xml is not configured properly. Please add the missing elements in order to continue.");
        	// Disabling sets initFailed, and the listener is not called on this path.
        	disableSdk();
        	return;
        }
        
        // A null key, which the manifest gives when API_KEY_META is absent, is rejected here along
        // with the placeholder text.
        if (apiKey == null || apiKey.equals("YOUR API KEY")) {
            Logger.error(className, "Please enter a valid API key");
            disableSdk();
            return;
        }

        synchronized (initLock) {
            // In debug mode the listener is answered at once and no setup or queuing takes place.
            if (debugMode) {
                listener.onSuccess(false);
                return;
            }

            // A second caller during an initialization in progress only adds its listener to
            // initListeners, so the setup below runs once.
            if (TapForTap.initInProgress) {
                initListeners.add(listener);
                return;
            }

            // The flag and the first listener are set inside the lock so a concurrent caller sees
            // the flag before the slow setup outside the lock starts.
            TapForTap.initInProgress = true;
            initListeners.add(listener);
        }

        Assets.initialize(context);
        DeviceInfo.setAppContext(context);
        Tracker.initialize(ActivityLifecycleHelper.getTrackerValue(context), ActivityLifecycleHelper.getTrackerSetting());

        // Assets are cached in the "tft-assets" folder under the app's cache directory; mkdirs
        // creates it when absent and leaves an existing one as it is.
        File cacheDir = new File(context.getCacheDir(), "tft-assets");
        cacheDir.mkdirs();

        AssetManager.setCacheDirectory(cacheDir);

        // Example: a first run reads the default "0.0.0", which differs from "3.0.10". The new
        // version is stored first and the assets are reset. If the reset throws, "0.0.0" is
        // written back so the next start tries the reset again.
        if (!getStoredSdkVersion(context).equals(getSdkVersion())) {
            storeSdkVersion(context, getSdkVersion());

            try {
                AssetManager.reset("0");
            }
            catch (IOException e) {
                storeSdkVersion(context, "0.0.0");
            }
        }

        // The key is stored only after every check has passed.
        TapForTap.apiKey = apiKey;

        PendingCallbacks runnable = new PendingCallbacks(context);
        TaskRunner.execute(runnable);
    }

    /**
     * Enables test ad mode.
     */
    public static void enableTestMode() {
        TapForTap.testMode = true;
    }

    /**
     * Returns true if test mode is enabled.
     */
    public static boolean isTestMode() {
        return testMode;
    }

    /**
     * Returns the API key.
     */
    public static String getApiKey() {
        return apiKey;
    }

    /**
     * Returns the flag boxed as a Boolean, which callers unbox in conditions.
     */
    static Boolean isInitFailed() {
        return initFailed;
    }

    private static void clearInitFailed() {
        initFailed = false;
    }

    public static void disableSdk() {
        initFailed = true;
    }

    /**
     * A package with no meta-data bundle is reported as NameNotFoundException, so callers handle a
     * missing package and missing meta-data in one catch.
     */
    private static Bundle getMetaData(Context context) throws NameNotFoundException {
        ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        Bundle metaData = ai.metaData;
        if (metaData != null) {
        	return metaData;
        }
        else {
        	throw new NameNotFoundException("No meta data found. Cannot configure the AdLoop API key. Please add your API key to the meta-data or call TapForTap.initialize.");
        }
    }

    private static String getStoredSdkVersion(Context context) {
        // Mode 0 is Context.MODE_PRIVATE; a missing entry reads as "0.0.0", which never equals
        // sdkVersion.
        return context.getApplicationContext()
               .getSharedPreferences(PREFERENCES_NAME, 0)
               .getString(SDK_VERSION_KEY, "0.0.0");
    }

    private static void storeSdkVersion(Context context, String sdkVersion) {
        // commit writes synchronously, so the stored version is on disk before the asset reset
        // runs.
        context.getApplicationContext()
               .getSharedPreferences(PREFERENCES_NAME, 0)
               .edit()
               .putString(SDK_VERSION_KEY, sdkVersion)
               .commit();
    }
    
    /**
     * Logs each missing permission and returns true if at least one is absent; every check runs
     * even after a failure.
     */
    private static boolean hasMissingPermissions(Context context) {
        boolean missingPermission = false;
        
        if (ActivityLifecycleHelper.isPermissionMissing(context, "android.permission.INTERNET")) {
        	Logger.error(className, "AdLoop requires the INTERNET permission. Please add it to the AndroidManifest.xml");
        	missingPermission = true;
        }
        if (ActivityLifecycleHelper.isPermissionMissing(context, "android.permission.ACCESS_NETWORK_STATE")) {
        	Logger.error(className, "AdLoop requires the ACCESS_NETWORK_STATE permission. Please add it to the AndroidManifest.xml");
        	missingPermission = true;
        }
        if (ActivityLifecycleHelper.isPermissionMissing(context, "android.permission.ACCESS_WIFI_STATE")) {
        	Logger.error(className, "AdLoop requires the ACCESS_WIFI_STATE permission. Please add it to the AndroidManifest.xml");
        	missingPermission = true;
        }
        if (ActivityLifecycleHelper.isPermissionMissing(context, "android.permission.WRITE_EXTERNAL_STORAGE")) {
        	Logger.error(className, "AdLoop requires the WRITE_EXTERNAL_STORAGE permission. Please add it to the AndroidManifest.xml");
        	missingPermission = true;
        }
        if (ActivityLifecycleHelper.isPermissionMissing(context, "android.permission.READ_PHONE_STATE")) {
        	Logger.error(className, "AdLoop requires the READ_PHONE_STATE permission. Please add it to the AndroidManifest.xml");
        	missingPermission = true;
        }
        
        return missingPermission;
    }

    /**
     * Returns true and logs an error when FullScreenAdActivity is not declared for this package;
     * the lookup uses flags 0.
     */
    static boolean hasMissingActivity(Context context) {
        boolean missingActivity = false;
        
        try {
            context.getPackageManager().getActivityInfo(new ComponentName(context.getPackageName(), FullScreenAdActivity.class.getName()), 0);
        } catch (NameNotFoundException e) {
        	missingActivity = true;
        	Logger.error(className, "AdLoop could not find the activity \"com.tapfortap.FullScreenAdActivity\" in the AndroidManifest.xml.");
        }
        
        return missingActivity;
    }

    private static String getApiKeyFromManifest(Context context) throws NameNotFoundException {
    	Bundle metaData = getMetaData(context);
        // Bundle.getString returns null when API_KEY_META is absent, which initialize later
        // rejects as an invalid key.
        return metaData.getString(API_KEY_META);
    }
    
    private static void loadTestModeFromManifest(Context context) {
        try {
            Bundle metaData = getMetaData(context);
            if (metaData.containsKey(TEST_MODE_KEY)) {
                testMode = metaData.getBoolean(TEST_MODE_KEY);
            }
        }
        catch (NameNotFoundException e) {
            // Missing meta-data leaves the test mode unchanged.
        }
    }

    private static boolean isNotFailed() {
        return !initFailed;
    }

    private static void setEnvironment(String environment) {
        // Only the exact text "development" selects the development URLs; any other value, such as
        // "staging", falls back to production. Both branches clear debugMode.
        if (environment.equals(DEVELOPMENT_ENV)) {
            TapForTap.environment = DEVELOPMENT_ENV;
            UrlConfig.configureDevelopment();
            debugMode = false;
        }
        else {
            TapForTap.environment = PRODUCTION_ENV;
            UrlConfig.configureProduction();
            debugMode = false;
        }
    }

    private static void loadEnvironmentFile() {
        String storagePath = Environment.getExternalStorageDirectory().getAbsolutePath();
        // The file is read from the external storage root, which needs storage access.
        File file = new File(storagePath, "tapfortap_environment");

        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file)));
            // Only the first line counts; an empty file makes readLine return null, and
            // DEVELOPMENT_ENV.equals(null) is false, so nothing changes.
            String env = reader.readLine();
            // A missing or unreadable file, or any text other than "development", leaves the
            // environment and URL setup unchanged.
            if (DEVELOPMENT_ENV.equals(env)) {
                setEnvironment(DEVELOPMENT_ENV);
            }
        }
        catch (FileNotFoundException e) {
        	// Okay to ignore if the file is unavailable
        }
        catch (IOException e) {
        	// Okay to ignore if cannot be read
        }
    }

    private static void resetTestMode() {
        testMode = false;
    }
    
    private static String getSdkVersion() {
        return sdkVersion;
    }
    
    private static void logLocation(Location location) {
        // The log helpers below only forward to ConnectionInfo and keep no state here.
        ConnectionInfo.logLocation(location);
    }

    private static void logEvent(Event event) {
        ConnectionInfo.logEvent(event);
    }

    private static void logError(int code) {
        ConnectionInfo.logError(code);
    }

    private static void logMessage(String message) {
        ConnectionInfo.logMessage(message);
    }

    private static void checkSdkVersion(Context context) {
        // Same version check as in initialize: store the new version, reset assets, and restore
        // "0.0.0" on IOException so the reset is retried.
        if (!getStoredSdkVersion(context).equals(getSdkVersion())) {
            storeSdkVersion(context, getSdkVersion());

            try {
                AssetManager.reset("0");
            }
            catch (IOException e) {
                storeSdkVersion(context, "0.0.0");
            }
        }
    }
}
