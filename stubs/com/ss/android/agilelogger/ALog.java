package com.ss.android.agilelogger;

import android.util.Log;

/**
 * Stand-in for the agile logger SDK (ALog): hands each line at or above the set level on to
 * android.util.Log.
 */
public final class ALog {
    private static volatile int minLevel = Log.VERBOSE;

    private ALog() {
    }

    /** Lines below this android.util.Log level are dropped. */
    public static void setMinLevel(int level) {
        minLevel = level;
    }

    public static void d(String tag, String msg) {
        if (minLevel <= Log.DEBUG) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void i(String tag, String msg) {
        if (minLevel <= Log.INFO) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void w(String tag, String msg) {
        if (minLevel <= Log.WARN) {
            Log.w(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg, Throwable tr) {
        Log.e(tag, String.valueOf(msg), tr);
    }

    public static void e(String tag, Throwable tr) {
        Log.e(tag, String.valueOf(tr), tr);
    }

    /** Lines go straight to android.util.Log, so nothing is buffered. */
    public static void syncFlush() {
    }
}
