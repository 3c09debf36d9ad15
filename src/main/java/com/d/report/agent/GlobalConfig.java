/*
 * Process-wide holder of the reporting settings: the reporter, the logger and two flags live in
 * static volatile fields behind one singleton. Setters are synchronized, while getters read the
 * volatile fields directly, so the report thread sees the latest value without locking. Reporter
 * and logger stay null until set, and their readers then substitute defaults.
 */
package com.d.report.agent;

import com.d.report.callback.Logger;
import com.d.report.callback.Reporter;

public final class GlobalConfig {
    public final Reporter getReporter() {
        return reporter;
    }

    public final Logger getLogger() {
        return logger;
    }

    public final boolean isReportEnabled() {
        return reportEnabled;
    }

    public final boolean isDebugMode() {
        return debugMode;
    }

    public final synchronized void setReporter(Reporter reporter) {
        GlobalConfig.reporter = reporter;
    }

    public final synchronized void setLogger(Logger logger) {
        GlobalConfig.logger = logger;
    }

    public final synchronized void setDebugMode(boolean enabled) {
        // Logs "old -> new" only on a real change, and before the assignment, so the message shows
        // the previous value, for example "false -> true".
        if (debugMode != enabled) {
            ReportLog log = ReportLog.INSTANCE;
            StringBuilder builder = new StringBuilder();
            builder.append("[GlobalConfigAgent] debug mode change: ");
            builder.append(debugMode);
            builder.append(" -> ");
            builder.append(enabled);
            log.info(builder.toString());
        }

        debugMode = enabled;
    }

    public static final GlobalConfig INSTANCE = new GlobalConfig();

    private static volatile Reporter reporter;

    private static volatile Logger logger;

    private static volatile boolean reportEnabled = true;

    private static volatile boolean debugMode;

    private GlobalConfig() {
    }
}
