/*
 * Adds a fixed list of ad units and a fixed list of creative types to a request's JSON parameters.
 * The two arrays are built on first use and then shared by every later call.
 */
package com.tapfortap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class AdRequestParams {

    private static final String TAG = AdRequestParams.class.getName();
    private static JSONArray adUnits;
    private static JSONArray creativeTypes;

    static void putAdUnitsAndTypes(JSONObject params) {
        //
        // Add the ad units and creative types to the request parameters
        //
        if (adUnits == null || creativeTypes == null) {
            // If building either array fails, both are reset to null, so the next call retries and
            // this call adds neither key.
            try {
                adUnits = new JSONArray("[banner, interstitial, app-wall]");
                creativeTypes = new JSONArray("[image, gif]");
            } catch (JSONException e) {
                adUnits = null;
                creativeTypes = null;
                Logger.error(TAG, "Failed to create adUnits and creativeTypes.", e);
            }
        }

        // Both keys are added together or not at all. A failed put is only printed and is not
        // passed to the caller.
        if (adUnits != null && creativeTypes != null) {
            try {
                params.put("ad_units", adUnits);
                params.put("creative_types", creativeTypes);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
