package com.ss.android.agilelogger;

import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Stand-in for the agile logger SDK (ALog): hands each line at or above the set level on to
 * android.util.Log and, once a log directory is set, appends it as plain text to alog.log there.
 */
public final class ALog {
    private static volatile int minLevel = Log.VERBOSE;
    private static Writer file;
    private static final SimpleDateFormat TIME = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);

    private ALog() {
    }

    /** Lines below this android.util.Log level are dropped. */
    public static void setMinLevel(int level) {
        minLevel = level;
    }

    /** The directory the lines are written to (the app's files/logs). */
    public static synchronized void setLogDir(File dir) {
        try {
            if (file != null) {
                file.close();
            }
            dir.mkdirs();
            file = new FileWriter(new File(dir, "alog.log"), true);
        } catch (IOException e) {
            file = null;
            Log.w("ALog", "no log file in " + dir, e);
        }
    }

    private static synchronized void write(String level, String tag, String msg) {
        if (file != null) {
            try {
                file.write(TIME.format(new Date()) + " " + level + "/" + tag + ": " + msg + "\n");
                file.flush();
            } catch (IOException ignored) {
                // the line still went to android.util.Log
            }
        }
    }

    public static void d(String tag, String msg) {
        if (minLevel <= Log.DEBUG) {
            Log.d(tag, String.valueOf(msg));
            write("D", tag, msg);
        }
    }

    public static void i(String tag, String msg) {
        if (minLevel <= Log.INFO) {
            Log.i(tag, String.valueOf(msg));
            write("I", tag, msg);
        }
    }

    public static void w(String tag, String msg) {
        if (minLevel <= Log.WARN) {
            Log.w(tag, String.valueOf(msg));
            write("W", tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
        write("E", tag, msg);
    }

    public static void e(String tag, String msg, Throwable tr) {
        Log.e(tag, String.valueOf(msg), tr);
        write("E", tag, msg + "\n" + Log.getStackTraceString(tr));
    }

    public static void e(String tag, Throwable tr) {
        Log.e(tag, String.valueOf(tr), tr);
        write("E", tag, Log.getStackTraceString(tr));
    }

    /** Each line is written as it comes, so nothing is buffered. */
    public static void syncFlush() {
    }
}
