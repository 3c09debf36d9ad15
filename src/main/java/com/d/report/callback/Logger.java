/*
 * Sink for tagged log lines at debug, info and warn levels, chosen through GlobalConfig and used
 * via ReportLog.
 */
package com.d.report.callback;

public interface Logger {
    void debug(String tag, String msg);

    void info(String tag, String msg);

    void warn(String tag, String msg);
}
