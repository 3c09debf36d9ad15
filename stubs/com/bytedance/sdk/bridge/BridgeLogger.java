// Stands for the JS bridge SDK's logger (no registry serves it): hands on to android.util.Log.
package com.bytedance.sdk.bridge;

import android.util.Log;

public final class BridgeLogger {
    public static final BridgeLogger INSTANCE = new BridgeLogger();

    private BridgeLogger() {
    }

    public void log(String tag, String msg) {
        Log.i(tag, msg);
    }
}
