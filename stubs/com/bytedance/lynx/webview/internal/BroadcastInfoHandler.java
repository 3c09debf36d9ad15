// Stands for the TTWebView kernel SDK's cross-process notices (no registry serves it).
package com.bytedance.lynx.webview.internal;

import android.content.Context;

import com.bytedance.lynx.webview.util.LoadEventRecorder;
import com.bytedance.lynx.webview.util.SdkLog;

public final class BroadcastInfoHandler {
    private BroadcastInfoHandler() {
    }

    public static void onConfigLoaded(Context context) {
        LoadEventRecorder.record(LoadEventType.Settings_loaded);
    }

    public static void onDecompressSucceeded(Context context) {
        SdkLog.log("kernel package decompressed");
    }
}
