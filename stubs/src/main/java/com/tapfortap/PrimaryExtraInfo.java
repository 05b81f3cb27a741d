// Stands in for the ad SDK's first extra device facts: the Android API level.
package com.tapfortap;

import org.json.JSONException;
import org.json.JSONObject;

final class PrimaryExtraInfo implements ExtraInfoProvider {
    @Override
    public final void fillDeviceInfo(JSONObject json) throws JSONException {
        json.put("api_level", android.os.Build.VERSION.SDK_INT);
    }
}
