// Stands in for the ad SDK's source of extra device facts for requests.
package com.tapfortap;

import org.json.JSONException;
import org.json.JSONObject;

interface ExtraInfoProvider {
    void fillDeviceInfo(JSONObject json) throws JSONException;
}
