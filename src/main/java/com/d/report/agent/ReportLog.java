/*
 * Single logging front for the reporting code. Each call tags its message "f_quality" and sends it
 * to the logger set in GlobalConfig. If none is set, it uses a LogcatLogger that is created
 * lazily, once. The logger is looked up on every call, so a logger set later takes effect
 * immediately.
 */
package com.d.report.agent;

import com.d.report.callback.Logger;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

public final class ReportLog {
    private final Logger getLogger() {
        Logger logger = GlobalConfig.INSTANCE.getLogger();
        if (logger == null) {
            logger = this.getDefaultLogger();
        }

        return logger;
    }

    private final Logger getDefaultLogger() {
        return (Logger) defaultLogger.getValue();
    }

    public final void debug(String msg) {
        Intrinsics.checkParameterIsNotNull(msg, "msg");
        Logger logger = this.getLogger();
        String tag = "f_quality";
        logger.debug(tag, msg);
    }

    public final void info(String msg) {
        Intrinsics.checkParameterIsNotNull(msg, "msg");
        Logger logger = this.getLogger();
        String tag = "f_quality";
        logger.info(tag, msg);
    }

    public final void warn(String msg) {
        Intrinsics.checkParameterIsNotNull(msg, "msg");
        Logger logger = this.getLogger();
        String tag = "f_quality";
        logger.warn(tag, msg);
    }


    public static final ReportLog INSTANCE = new ReportLog();

    /**
     * LazyKt.lazy initializes under synchronization, so concurrent first calls still build only
     * one default logger.
     */
    private static final Lazy defaultLogger = LazyKt.lazy(DefaultLoggerProvider.INSTANCE);

    private ReportLog() {
    }
}
