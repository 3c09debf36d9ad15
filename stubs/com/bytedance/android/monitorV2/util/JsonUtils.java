// Stands for the hybrid monitor SDK's JSON helper (no registry serves it).
package com.bytedance.android.monitorV2.util;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonUtils {
    private JsonUtils() {
    }

    /** Puts the value; a null object or key is ignored. */
    public static void put(JSONObject json, String key, Object value) {
        if (json == null || key == null) {
            return;
        }
        try {
            json.put(key, value);
        } catch (JSONException ignored) {
            // non-finite numbers are dropped
        }
    }
}
