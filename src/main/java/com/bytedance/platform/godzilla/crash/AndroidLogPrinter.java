/*
 * Sends GodzillaLog output to android.util.Log, turning each GodzillaLog level into the matching
 * Android priority.
 */
package com.bytedance.platform.godzilla.crash;

import android.util.Log;

final class AndroidLogPrinter implements LogPrinter {

    private int toAndroidPriority(GodzillaLog.LogLevel logLevel) {
        // NONE has no case and falls back to VERBOSE; because NONE ranks highest in GodzillaLog, a
        // message logged at NONE passes every minimum level and prints here at VERBOSE.
        int priority = Log.VERBOSE;
        switch (logLevel) {
            case DEBUG:
                priority = Log.DEBUG;
                break;
            case ERROR:
                priority = Log.ERROR;
                break;
            case WARNING:
                priority = Log.WARN;
                break;
            case INFO:
                priority = Log.INFO;
                break;
        }
        return priority;
    }

    @Override
    public void print(String tag, String msg, GodzillaLog.LogLevel level) {
        Log.println(toAndroidPriority(level), tag, msg);
    }
}
