/*
 * Callback that receives each event with its monitor type, event type, URL and JSON body.
 */
package com.bytedance.android.monitorV2.base;

import org.json.JSONObject;

public interface EventCallback {
    void onEvent(String monitorType, String eventType, String url, JSONObject eventJson);
}
