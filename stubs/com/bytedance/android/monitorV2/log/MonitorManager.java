// Stands for the hybrid monitor SDK's log switch (no registry serves it): logs go to
// android.util.Log while enabled (debug and warnings always).
package com.bytedance.android.monitorV2.log;

import android.util.Log;

public final class MonitorManager {
    private static volatile boolean enabled;

    private MonitorManager() {
    }

    public static void setEnabled(boolean on) {
        enabled = on;
    }

    public static void logInfo(String tag, String msg) {
        if (enabled) {
            Log.i(tag, msg);
        }
    }

    public static void logDebug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void logWarn(String tag, String msg) {
        Log.w(tag, msg);
    }
}
