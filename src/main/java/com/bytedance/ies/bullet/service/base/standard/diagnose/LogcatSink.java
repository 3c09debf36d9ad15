/*
 * Writes diagnose messages to Android logcat under one fixed tag, choosing the Log call by level.
 */
package com.bytedance.ies.bullet.service.base.standard.diagnose;

import android.util.Log;

import com.bytedance.ies.bullet.service.base.log.LogLevel;

final class LogcatSink implements LogSink {
    public static final Companion Companion = new Companion();

    public LogcatSink() {
    }

    @Override
    public void log(String msg, LogLevel logLevel) {
        // The level must not be null, because a switch on a null enum throws NullPointerException.
        switch (logLevel) {
            case D:
                Log.d("BulletDiagnoseLogger", msg);
                return;
            case E:
                Log.e("BulletDiagnoseLogger", msg);
                return;
            case W:
                Log.w("BulletDiagnoseLogger", msg);
                return;
            // Any level other than D, E or W is written at info priority.
            default:
                Log.i("BulletDiagnoseLogger", msg);
                return;
        }

    }

    public static final class Companion {
        private Companion() {
        }

    }
}
