// Stand-in for the camera SDK's per-class logger: hands each line to the logger callback set on
// CameraModule, or to android.util.Log when none is set.
package com.melsatra.insta360.basecamera.log;

import android.util.Log;

import com.melsatra.insta360.basecamera.CameraModule;

public final class CameraLogger {
    private final String tag;

    private CameraLogger(String tag) {
        this.tag = tag;
    }

    public static CameraLogger getLogger(Class<?> owner) {
        return new CameraLogger(owner.getSimpleName());
    }

    public void d(String msg) {
        CameraModule.LoggerCallback cb = CameraModule.getLoggerCallback();
        if (cb != null) {
            cb.logDebug(tag, msg, false);
        } else {
            Log.d(tag, msg);
        }
    }

    /** A debug line the SDK also keeps in its saved log. */
    public void sd(String msg) {
        d(msg);
    }

    public void i(String msg) {
        CameraModule.LoggerCallback cb = CameraModule.getLoggerCallback();
        if (cb != null) {
            cb.logInfo(tag, msg, false);
        } else {
            Log.i(tag, msg);
        }
    }

    public void e(String msg) {
        CameraModule.LoggerCallback cb = CameraModule.getLoggerCallback();
        if (cb != null) {
            cb.logError(tag, msg, false);
        } else {
            Log.e(tag, msg);
        }
    }
}
