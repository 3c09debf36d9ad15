// Stand-in for the BLE library's logger (not served by any registry): hands on to android.util.Log.
package com.ixreno.core.util;

import android.util.Log;

public class Logger {
    private static final String TAG = "ixreno";

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void info(String msg) {
        Log.i(TAG, msg);
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
    }
}
