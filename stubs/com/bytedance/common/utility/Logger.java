// Stand-in for the common utility SDK's Logger: hands on to android.util.Log; debug() tells whether
// debug lines are wanted (set with setLogLevel).
package com.bytedance.common.utility;

import android.util.Log;

public final class Logger {
    private static int level = Log.INFO;

    private Logger() {
    }

    public static void setLogLevel(int logLevel) {
        level = logLevel;
    }

    public static boolean debug() {
        return level <= Log.DEBUG;
    }

    public static void d(String tag, String msg) {
        if (debug()) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg, Throwable t) {
        Log.e(tag, String.valueOf(msg), t);
    }
}
