// Stand-in for the analytics SDK's EventReporter: an event goes to the analytics stand-in
// (AppLog.onEventV3) under its tag, with its params.
package com.ss.android.analytics.report;

import android.content.Context;
import com.bytedance.applog.AppLog;
import org.json.JSONObject;

public class EventReporter {
    public static void onEvent(Context context, String category, String tag, String label, long value, long extValue, JSONObject extJson) {
        AppLog.onEventV3(tag, extJson);
    }
}
