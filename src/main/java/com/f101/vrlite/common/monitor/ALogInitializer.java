package com.f101.vrlite.common.monitor;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.util.Log;

import com.ss.android.agilelogger.ALog;

import java.io.File;

/**
 * Sets up ALog: debuggable builds log from debug level, others from info level; the lines go to the
 * app's files/logs, which the feedback's log collector (AlogCollector) packs.
 */
public final class ALogInitializer {
    public static final ALogInitializer INSTANCE = new ALogInitializer();

    private ALogInitializer() {
    }

    public final void init(Application application) {
        boolean debuggable = (application.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        ALog.setMinLevel(debuggable ? Log.DEBUG : Log.INFO);
        ALog.setLogDir(new File(application.getFilesDir(), "logs"));
    }
}
