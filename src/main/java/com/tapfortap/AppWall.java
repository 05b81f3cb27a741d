package com.tapfortap;

import android.app.Activity;
import android.content.Context;

/**
 * The App Wall API.
 */
public final class AppWall
{
    private static final String TAG = AppWall.class.getName();
    private static final String APP_WALL_PATH = "ad/app-wall";
    
    private AdController request;

    /**
     * Instances are made only through create, which always sets request.
     */
    private AppWall() {}

    /**
     * Checks if an ad is loaded.
     * 
     * @return true if an ad is loaded, false otherwise.
     */
    private boolean isReady() {
        return request.isReady();
    }

    /**
     * Creates an app wall instance.
     * 
     * @param context the application or activity.
     * @return an app wall instance.
     */
    private static AppWall create(Context context) {
        // Uses the session-wide listener instead of taking one as a parameter.
        ResponseListener listener = Session2.responseListener;
        // The warning does not stop creation; the Activity is still used as the listener.
        if (listener instanceof Activity) {
            Logger.warn(TAG, "AdLoop suggests not using an Activity as a response listener as it may cause the Activity to leak. Please use an anonymous inner class or a regular class. Visit adloop.example/doc/android for more details.");
        }
        AppWall appWall = new AppWall();
        // The wrapper holds both the caller's listener and this wall, so ad events can reach this
        // instance.
        AppWallListener appWallListener = new AppWallListener(listener, appWall);
        appWall.request = AdController.create(context, APP_WALL_PATH, AdType.APP_WALL.getValue(), appWallListener);
        // Loading starts at creation, so isReady can be false right after create returns.
        appWall.request.load();
        return appWall;
    }

    /**
     * Creates an app wall instance.
     * 
     * @param context the application or activity.
     * @param listener a listener.
     * @return an app wall instance.
     */
    private static AppWall create(Context context, ResponseListener listener) {
        if (listener instanceof Activity) {
            Logger.warn(TAG, "AdLoop suggests not using an Activity as a response listener as it may cause the Activity to leak. Please use an anonymous inner class or a regular class. Visit adloop.example/doc/android for more details.");
        }
        AppWall appWall = new AppWall();
        AppWallListener appWallListener = new AppWallListener(listener, appWall);
        appWall.request = AdController.create(context, APP_WALL_PATH, AdType.APP_WALL.getValue(), appWallListener);
        appWall.request.load();
        return appWall;
    }

    /**
     * Shows the app wall.
     */
    private void show() {
        request.show();
    }

    private void dismiss() {
        request.load();
    }

    private void onClose() {
        request.close();
    }
}
