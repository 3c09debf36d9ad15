// Stands for the TTWebView kernel SDK's log (no registry serves it): to the host's logger when set,
// else android.util.Log.
package com.bytedance.lynx.webview.util;

import android.util.Log;

import com.bytedance.lynx.webview.internal.ILogger;

public final class SdkLog {
    private static volatile ILogger logger;

    private SdkLog() {
    }

    public static void setLogger(ILogger host) {
        logger = host;
    }

    public static void log(String msg) {
        log("TT_WEBVIEW", msg);
    }

    public static void log(String tag, String msg) {
        ILogger l = logger;
        if (l != null) {
            l.i(tag, msg);
        } else {
            Log.i(tag, msg);
        }
    }

    public static void logError(String msg) {
        ILogger l = logger;
        if (l != null) {
            l.e("TT_WEBVIEW", msg);
        } else {
            Log.e("TT_WEBVIEW", msg);
        }
    }
}
