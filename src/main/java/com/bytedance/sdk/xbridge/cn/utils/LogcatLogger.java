/*
 * Writes each bridge log message to Logcat at info level under a fixed tag.
 */
package com.bytedance.sdk.xbridge.cn.utils;

import android.util.Log;

public final class LogcatLogger implements BridgeLogger {
    @Override
    public void log(CharSequence msg) {
        Log.i("BDXBridgeKit", msg.toString());
    }
}
