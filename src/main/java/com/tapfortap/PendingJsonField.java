/*
 * Holds one pending string value for a fixed key and writes it into a params object once for each
 * setValue.
 */
package com.tapfortap;

import org.json.JSONException;
import org.json.JSONObject;

final class PendingJsonField {
    private final String key;

    private String value;

    private boolean valueSet = false;

    PendingJsonField(String key) {
        this.key = key;
    }

    final void setValue(String value) {
        this.value = value;
        this.valueSet = true;
    }

    final void writeTo(JSONObject params) throws JSONException {
        // Writes the value once after it has been set
        if (this.valueSet) {
            params.put(this.key, this.value);
            // The flag is cleared only after a successful put, so a failed put is retried on the
            // next write.
            valueSet = false;
        }
    }
}
