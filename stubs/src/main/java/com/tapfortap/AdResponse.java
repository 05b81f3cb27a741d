// Stands in for the ad SDK's ad response: the server's answer for one ad.
package com.tapfortap;

import org.json.JSONObject;

final class AdResponse {
    final JSONObject json;

    AdResponse(JSONObject json) {
        this.json = json;
    }
}
