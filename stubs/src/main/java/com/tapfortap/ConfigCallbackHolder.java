// Stands in for the ad SDK's request holder: where a request goes, what it adds, and who hears the answer.
package com.tapfortap;

import org.json.JSONException;
import org.json.JSONObject;

abstract class ConfigCallbackHolder {
    private final String path;

    ConfigCallbackHolder(String path) {
        this.path = path;
    }

    final String getUrl() {
        return UrlConfig.buildUrl(path);
    }

    void addRequestData(JSONObject json) throws JSONException {
    }

    abstract void onResponse(JSONObject json) throws JSONException;

    abstract void onFailure(String description, Throwable t);
}
