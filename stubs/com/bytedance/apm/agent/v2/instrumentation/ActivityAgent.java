package com.bytedance.apm.agent.v2.instrumentation;

import android.os.SystemClock;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the APM SDK's activity instrumentation: each onTrace(start) opens a lifecycle span
 * of activity and method, the matching onTrace(end) closes it and logs its duration.
 */
public final class ActivityAgent {
    private static final Map<String, Long> open = new HashMap<>();

    private ActivityAgent() {
    }

    public static synchronized void onTrace(String activityName, String methodName, boolean isStart) {
        String key = activityName + "#" + methodName;
        if (isStart) {
            open.put(key, SystemClock.uptimeMillis());
            return;
        }
        Long start = open.remove(key);
        if (start != null) {
            Log.d("ActivityAgent", key + " took " + (SystemClock.uptimeMillis() - start) + "ms");
        }
    }
}
