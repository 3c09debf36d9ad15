/*
 * Reports a named analytics event under the "event_v3" category, with every bundle entry copied
 * into a JSON payload marked "_event_v3" = 1.
 */
package com.bytedance.common.wschannel.event;

import android.content.Context;
import android.os.Bundle;

import com.bytedance.common.utility.StringUtils;
import com.ss.android.analytics.report.EventReporter;

import org.json.JSONObject;

public class EventLogger {

    public static void reportEvent(Context context, String event_name, Bundle bundle) {

        // A name that StringUtils.isEmpty rejects is never reported.
        if (StringUtils.isEmpty(event_name)) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("_event_v3", 1);
            if (bundle != null) {
                for (String key: bundle.keySet()) {
                    // Bundle keys go in after the marker, so a bundle key "_event_v3" replaces it;
                    // if a put throws, the event is still sent with the keys added so far.
                    jsonObject.put(key, bundle.get(key));
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        EventReporter.onEvent(context, "event_v3", event_name, null, 0, 0, jsonObject);
    }
}
