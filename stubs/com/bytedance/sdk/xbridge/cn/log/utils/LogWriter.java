// Stand-in for the xbridge SDK (com.bytedance.sdk.xbridge.cn), written from its callers in the tree.
package com.bytedance.sdk.xbridge.cn.log.utils;

import android.util.Log;

/** Writes a page's log line to the device log; an unknown level is an IllegalArgumentException. */
public final class LogWriter {
    public static final LogWriter INSTANCE = new LogWriter();

    private LogWriter() {
    }

    public void write(String msg, String tag, String level, String file, String function, int line) {
        String text = (file == null || file.isEmpty()) ? msg : msg + " (" + file + ":" + line + " " + (function == null ? "" : function) + ")";
        int priority;
        switch (level == null ? "" : level) {
            case "verbose":
                priority = Log.VERBOSE;
                break;
            case "debug":
                priority = Log.DEBUG;
                break;
            case "info":
                priority = Log.INFO;
                break;
            case "warn":
                priority = Log.WARN;
                break;
            case "error":
                priority = Log.ERROR;
                break;
            default:
                throw new IllegalArgumentException("Level is illegal!");
        }
        Log.println(priority, tag, text);
    }
}
