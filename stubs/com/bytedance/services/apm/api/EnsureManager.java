// Stand-in for the APM service API's "ensure" reporting of unexpected states: logs them with
// android.util.Log and keeps a count.
package com.bytedance.services.apm.api;

import android.util.Log;

public final class EnsureManager {
    private static final String TAG = "EnsureManager";
    private static int count;

    private EnsureManager() {
    }

    public static void ensureNotReachHere(String message) {
        count++;
        Log.w(TAG, message);
    }

    public static void ensureNotReachHere(Throwable t, String message) {
        count++;
        Log.w(TAG, message, t);
    }

    public static void ensureNotReachHere(Throwable t) {
        ensureNotReachHere(t, String.valueOf(t));
    }

    public static void ensureNotReachHere(String message, java.util.Map<String, String> extra) {
        ensureNotReachHere(message + " " + extra);
    }

    public static void ensureNotReachHere(Throwable t, String message, java.util.Map<String, String> extra) {
        ensureNotReachHere(t, message + " " + extra);
    }

    public static int getCount() {
        return count;
    }
}
