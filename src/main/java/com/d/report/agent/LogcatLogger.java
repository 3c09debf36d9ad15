/*
 * Default Logger that forwards each call to android.util.Log at the matching level, with the
 * caller's tag: debug goes to Log.d, info to Log.i and warn to Log.w. It rejects a null tag or
 * message.
 */
package com.d.report.agent;

import android.util.Log;

import com.d.report.callback.Logger;
import kotlin.jvm.internal.Intrinsics;

public final class LogcatLogger implements Logger {
    @Override
    public void debug(String tag, String msg) {
        Intrinsics.checkParameterIsNotNull(tag, "tag");
        Intrinsics.checkParameterIsNotNull(msg, "msg");
        Log.d(tag, msg);
    }

    @Override
    public void info(String tag, String msg) {
        Intrinsics.checkParameterIsNotNull(tag, "tag");
        Intrinsics.checkParameterIsNotNull(msg, "msg");
        Log.i(tag, msg);
    }

    @Override
    public void warn(String tag, String msg) {
        Intrinsics.checkParameterIsNotNull(tag, "tag");
        Intrinsics.checkParameterIsNotNull(msg, "msg");
        Log.w(tag, msg);
    }

    /**
     * The constructor is package-private, so code outside this package gets an instance only
     * through ReportLog's default.
     */
    LogcatLogger() {
    }
}
