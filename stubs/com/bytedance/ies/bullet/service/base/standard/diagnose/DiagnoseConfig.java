// Stand-in for the bullet diagnose SDK's config: debug switch, log prefix, the sink lines go to
// (Logcat by default), the span formatter (Gson JSON by default) and the clock conversion.
package com.bytedance.ies.bullet.service.base.standard.diagnose;

import android.os.SystemClock;

import com.google.gson.Gson;

public final class DiagnoseConfig {
    private final boolean debug;
    private final String logMsgPrefix;
    private final LogSink diagnoseLogger;
    private final ObjectFormatter logBeanConverter;

    public DiagnoseConfig(boolean debug, String logMsgPrefix, LogSink diagnoseLogger, ObjectFormatter logBeanConverter) {
        this.debug = debug;
        this.logMsgPrefix = logMsgPrefix;
        this.diagnoseLogger = diagnoseLogger != null ? diagnoseLogger : new LogcatSink();
        final Gson gson = new Gson();
        this.logBeanConverter = logBeanConverter != null ? logBeanConverter : gson::toJson;
    }

    public DiagnoseConfig() {
        this(false, null, null, null);
    }

    public boolean isDebug() {
        return debug;
    }

    public String getLogMsgPrefix() {
        return logMsgPrefix;
    }

    public LogSink getDiagnoseLogger() {
        return diagnoseLogger;
    }

    public ObjectFormatter getLogBeanConverter() {
        return logBeanConverter;
    }

    /** Wall-clock millis for an elapsedRealtime reading. */
    public long getClockTimeFromTimeMills(long elapsedRealtime) {
        return System.currentTimeMillis() - (SystemClock.elapsedRealtime() - elapsedRealtime);
    }
}
