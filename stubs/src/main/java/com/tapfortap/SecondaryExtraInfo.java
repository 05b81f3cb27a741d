// Stands in for the ad SDK's second extra device facts: the time zone.
package com.tapfortap;

import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

final class SecondaryExtraInfo implements ExtraInfoProvider {
    @Override
    public final void fillDeviceInfo(JSONObject json) throws JSONException {
        json.put("time_zone", TimeZone.getDefault().getID());
    }
}
