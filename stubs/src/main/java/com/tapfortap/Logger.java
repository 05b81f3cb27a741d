// Stands in for the ad SDK's logger: writes to Android's log.
package com.tapfortap;

import android.util.Log;

final class Logger {
    static void debug(String tag, String message) { Log.d(tag, message); }
    static void debug(String tag, String message, Throwable t) { Log.d(tag, message, t); }
    static void info(String tag, String message) { Log.i(tag, message); }
    static void info(String tag, String message, Throwable t) { Log.i(tag, message, t); }
    static void warn(String tag, String message) { Log.w(tag, message); }
    static void error(String tag, String message) { Log.e(tag, message); }
    static void error(String tag, String message, Throwable t) { Log.e(tag, message, t); }
}
