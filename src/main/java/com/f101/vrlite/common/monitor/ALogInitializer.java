package com.f101.vrlite.common.monitor;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.util.Log;

import com.ss.android.agilelogger.ALog;

/** Sets up ALog: debuggable builds log from debug level, others from info level. */
public final class ALogInitializer {
    public static final ALogInitializer INSTANCE = new ALogInitializer();

    private ALogInitializer() {
    }

    public final void init(Application application) {
        boolean debuggable = (application.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        ALog.setMinLevel(debuggable ? Log.DEBUG : Log.INFO);
    }
}
