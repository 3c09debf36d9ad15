// Stand-in for the older xbridge SDK's logger (com.bytedance.ies.xbridge), written from JsonConverter.
package com.bytedance.ies.xbridge.json;

import android.util.Log;

public final class XBridgeLogger {
    private XBridgeLogger() {
    }

    public static void logError(String msg) {
        Log.e("XBridge", msg);
    }
}
