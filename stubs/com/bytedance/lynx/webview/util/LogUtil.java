// Stands for the TTWebView kernel SDK's tagged log (no registry serves it).
package com.bytedance.lynx.webview.util;

public final class LogUtil {
    private LogUtil() {
    }

    public static void info(String msg) {
        SdkLog.log(msg);
    }

    public static void info(String tag, String msg) {
        SdkLog.log(tag, msg);
    }

    public static void error(String tag, String msg) {
        SdkLog.logError(tag + ": " + msg);
    }
}
