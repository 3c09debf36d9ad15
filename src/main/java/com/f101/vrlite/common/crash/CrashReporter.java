/*
 * Starts the crash SDK with app and user fields from CrashCommonParams, then registers one
 * callback for every crash type. That callback writes the crash type, text and thread name to the
 * error log.
 */
package com.f101.vrlite.common.crash;

import android.content.Context;

import com.bytedance.crash.CrashType;
import com.bytedance.crash.Npth;
import com.f101.vrlite.common.crash.params.CrashCommonParams;
import com.ss.android.agilelogger.ALog;

public final class CrashReporter {
    public static final CrashReporter INSTANCE = new CrashReporter();

    private static final void logCrash(CrashType type, String crash, Thread thread) {
        // The thread may be null, and the log line then shows null in its place.
        ALog.e("common-npth", "detected crash, type:" + type.name() + ", crash:" + crash
                + ", thread:" + (thread == null ? null : thread.getName()));
    }

    public final void init(Context context) {
        Npth.init(context, new CrashCommonParams(), true, true, true);
        Npth.registerCrashCallback((type, crash, thread) -> logCrash(type, crash, thread), CrashType.ALL);
    }

    private CrashReporter() {
    }
}
