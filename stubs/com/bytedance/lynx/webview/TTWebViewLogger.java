// Stands for the TTWebView kernel SDK's log setup (no registry serves it): the SDK's log lines go
// to the host's logger.
package com.bytedance.lynx.webview;

import android.content.Context;

import com.bytedance.lynx.webview.internal.ILogger;
import com.bytedance.lynx.webview.util.SdkLog;

public final class TTWebViewLogger {
    private TTWebViewLogger() {
    }

    public static void init(Context context, ILogger logger) {
        SdkLog.setLogger(logger);
    }
}
