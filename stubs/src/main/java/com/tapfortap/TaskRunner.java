// Stands in for the ad SDK's task runner: starts the set-up request and the ad requests on the main thread.
package com.tapfortap;

import org.json.JSONObject;

final class TaskRunner {
    private static final String INIT_PATH = "init";

    static void execute(final ConfigCallback callback) {
        execute(new ConfigCallbackHolder(INIT_PATH) {
            @Override
            void onResponse(JSONObject json) {
                callback.onSuccess(json.optBoolean("app_created"));
            }

            @Override
            void onFailure(String description, Throwable t) {
                callback.onFailure(description, t);
            }
        });
    }

    static void execute(ConfigCallbackHolder holder) {
        ActivityLifecycleHelper.post(new ConfigRequestStarter(holder));
    }
}
