/*
 * Static logging front end that drops messages below a minimum level and hands the rest to a
 * replaceable LogPrinter, which by default writes to Android's log.
 */
package com.bytedance.platform.godzilla.crash;

public final class GodzillaLog {
    public enum LogLevel {
        /**
         * Declaration order is the severity scale that log() compares, with NONE ranked highest.
         */
        DEBUG, INFO, WARNING, ERROR, NONE
    }

    private static LogLevel minLevel = LogLevel.INFO;
    public static boolean debugEnabled = false;
    private static LogPrinter printer = new AndroidLogPrinter();

    public static void setPrinter(LogPrinter printer) {
        GodzillaLog.printer = printer;
    }

    public static void setMinLevel(LogLevel level) {
        minLevel = level;
        // Setting DEBUG turns debugEnabled on; setting any other level leaves it unchanged.
        if (level == LogLevel.DEBUG) {
            debugEnabled = true;
        }
    }

    public static void error(String tag, String msg) {
        log(tag, msg, LogLevel.ERROR);
    }

    public static void log(String tag, String msg, LogLevel logLevel) {
        // With the default INFO, debug() is dropped while info() and error() print.
        if (logLevel.ordinal() >= minLevel.ordinal()) {
            printer.print(tag, msg, logLevel);
        }
    }

    public static boolean isDebugEnabled() {
        return debugEnabled;
    }

    public static void info(String tag, String msg) {
        log(tag, msg, LogLevel.INFO);
    }

    public static void debug(String tag, String msg) {
        log(tag, msg, LogLevel.DEBUG);
    }
}
