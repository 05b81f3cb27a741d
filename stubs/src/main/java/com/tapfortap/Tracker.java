// Stands in for the ad SDK's tracker: keeps the app id and whether tracking runs in test mode.
package com.tapfortap;

final class Tracker {
    private static String appId;
    private static boolean testMode;

    static void initialize(String appId, boolean testMode) {
        Tracker.appId = appId;
        Tracker.testMode = testMode;
    }
}
