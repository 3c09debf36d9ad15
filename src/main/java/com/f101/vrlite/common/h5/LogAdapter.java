/*
 * Forwards the web SDK's error, info and debug logs to ALog at the same level, and
 * WebSdkInitializer hands an instance to TTWebViewLogger.init as its first setup step.
 */
package com.f101.vrlite.common.h5;

import com.bytedance.lynx.webview.internal.ILogger;
import com.ss.android.agilelogger.ALog;

import kotlin.jvm.internal.Intrinsics;

public final class LogAdapter implements ILogger {
    LogAdapter() {
    }

    @Override
    public void e(String tag, String msg) {
        // A null tag or message throws here, before ALog is reached.
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(msg, "msg");
        ALog.e(tag, msg);
    }

    @Override
    public void i(String tag, String msg) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(msg, "msg");
        ALog.i(tag, msg);
    }

    @Override
    public void d(String tag, String msg) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(msg, "msg");
        ALog.d(tag, msg);
    }
}
