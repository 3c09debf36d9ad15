/*
 * Writes each XBridge log message under the tag BDXBridge to both Logcat and ALog, and a null
 * message throws before either.
 */
package com.f101.vrlite.common.h5.bridge;

import android.util.Log;

import com.bytedance.sdk.xbridge.cn.utils.BridgeLogger;
import com.ss.android.agilelogger.ALog;

import kotlin.jvm.internal.Intrinsics;

public final class XBridgeLogger implements BridgeLogger {
    XBridgeLogger() {
    }

    @Override
    public void log(CharSequence msg) {
        Intrinsics.checkNotNullParameter(msg, "msg");
        Log.i("BDXBridge", msg.toString());
        ALog.i("BDXBridge", msg.toString());
    }
}
