/*
 * Routes all logging through one static LogDelegate, falling back to android.util.Log at the
 * matching level when no delegate is set. Every method first normalizes the tag with prefixTag.
 * ByteWebViewManager.init installs the delegate from the config, which may be null.
 */
package com.bytedance.bytewebview.log;

import android.text.TextUtils;
import android.util.Log;

/**
 * Logger util for ByteWebView.
 */
public class BwLogger {

    /**
     * Shared by every caller; setDelegate(null) brings back the android.util.Log fallback.
     */
    private static LogDelegate delegate;

    public static void setDelegate(LogDelegate delegate) {
        BwLogger.delegate = delegate;
    }

    public static void debug(String tag, String message) {
        tag = prefixTag(tag);
        if (delegate != null) {
            delegate.debug(tag, message);
        } else {
            Log.d(tag, message);
        }
    }

    public static void error(String tag, String message, Throwable throwable) {
        tag = prefixTag(tag);
        if (delegate != null) {
            delegate.error(tag, message, throwable);
        } else {
            Log.e(tag, message, throwable);
        }
    }

    public static void info(String tag, String message) {
        tag = prefixTag(tag);
        if (delegate != null) {
            delegate.info(tag, message);
        } else {
            Log.i(tag, message);
        }
    }

    public static void warn(String tag, String message) {
        tag = prefixTag(tag);
        if (delegate != null) {
            delegate.warn(tag, message);
        } else {
            Log.w(tag, message);
        }
    }

    public static void logError(String tag, String message) {
        tag = prefixTag(tag);
        if (delegate != null) {
            delegate.logError(tag, message);
        } else {
            Log.e(tag, message);
        }
    }

    /**
     * An empty or null tag becomes "bw"; "Net" becomes "bw_Net"; a tag already starting with
     * "bw_", such as "bw_Stat2", is kept, so no tag is prefixed twice.
     */
    private static String prefixTag(String tag) {
        if (TextUtils.isEmpty(tag)) {
            tag = "bw";
        } else if (!tag.startsWith("bw_")) {
            tag = "bw_" + tag;
        }
        return tag;
    }
}
