/*
 * A Logger that writes straight to the Android log through android.util.Log at debug, info and
 * error levels, and passes the throwable through for errors.
 */
package com.bravador.components.base.logging;

import android.util.Log;

public final class LogcatLogger implements Logger {
    @Override
    public void debug(String tag, String message) {
        Log.d(tag, message);
    }

    @Override
    public void error(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }

    @Override
    public void info(String tag, String message) {
        Log.i(tag, message);
    }
}
