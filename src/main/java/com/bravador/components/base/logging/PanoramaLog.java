/*
 * PanoramaLog is a static logging front that forwards every call to a replaceable Logger, which is
 * a LogcatLogger by default. Every message goes out under one fixed tag, and the caller's tag is
 * folded into the text. The logger field is volatile, so a logger set on one thread is seen by
 * logging calls on other threads.
 */
package com.bravador.components.base.logging;

public final class PanoramaLog {
    public static final PanoramaLog INSTANCE = new PanoramaLog();
    private static volatile Logger logger = new LogcatLogger();

    private PanoramaLog() {
    }

    /**
     * The new logger must be non-null, because every later logging call calls a method on it
     * directly.
     */
    public static final void setLogger(Logger l) {
        logger = l;
    }

    public static final void debug(String tag, String message) {
        logger.debug("PanoramaCompontnes", INSTANCE.formatMessage(tag, message));
    }

    public static final void info(String tag, String message) {
        logger.info("PanoramaCompontnes", INSTANCE.formatMessage(tag, message));
    }

    public static final void error(String tag, String message) {
        // This overload logs with no throwable attached.
        error(tag, message, null);
    }

    public static final void error(String tag, String message, Throwable throwable) {
        logger.error("PanoramaCompontnes", INSTANCE.formatMessage(tag, message), throwable);
    }

    // Default arguments: bit 4 of mask means no throwable was given.
    public static void error(String tag, String message, Throwable t, int mask, Object unused) {
        // StitchFailCallback passes mask 4 with a null throwable, so the error is logged without a
        // stack trace.
        if ((mask & 4) != 0) {
            t = null;
        }
        error(tag, message, t);
    }

    private final String formatMessage(String tag, String message) {
        // Worked example: tag "A" and message "b" give "tag:A, msg -> b".
        return "tag:" + tag + ", msg -> " + message;
    }
}
