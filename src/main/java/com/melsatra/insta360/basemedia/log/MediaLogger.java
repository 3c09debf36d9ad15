/*
 * Wraps Android logcat output under a fixed tag and mirrors messages to a process-wide callback
 * obtained from MediaModule. The static getLogger factories build the tag as "Logger: " plus a
 * given string or a class's simple name, and enable the logger unless told otherwise. The t, e, i
 * and w methods check mEnabled, write to logcat, then fetch the current callback and forward the
 * same tag and payload if one is registered.
 */
package com.melsatra.insta360.basemedia.log;

import media.core.base.internal.util.StackTraceUtils;

import android.util.Log;

import com.melsatra.insta360.basemedia.MediaModule;

public class MediaLogger {

    public String mName;
    /**
     * Public and read on every call, so changing it later silences or resumes an existing logger.
     */
    public boolean mEnabled;

    public MediaLogger(String name, boolean enabled) {
        mName = name;
        mEnabled = enabled;
    }

    public static MediaLogger getLogger(String tag) {
        return new MediaLogger("Logger: " + tag, true);
    }

    public static MediaLogger getLogger(String tag, boolean enabled) {
        return new MediaLogger("Logger: " + tag, enabled);
    }

    public static MediaLogger getLogger(Class clazz) {
        return new MediaLogger("Logger: " + clazz.getSimpleName(), true);
    }

    public static MediaLogger getLogger(Class clazz, boolean enabled) {
        return new MediaLogger("Logger: " + clazz.getSimpleName(), enabled);
    }

    public void v(String msg) {
    }

    /**
     * The full stack trace goes to logcat as one error entry; sn and timestamp reach only the
     * callback's errorDetailed, not logcat.
     */
    public void t(Throwable thr, String sn, long timestamp) {
        if (mEnabled) {
            Log.e(mName, StackTraceUtils.stackTraceToString(thr));
            // Fetched anew on each call, so a callback registered after this logger was created is
            // still reached; with none set, forwarding is skipped.
            MediaModule.LoggerCallback callback = MediaModule.getLoggerCallback();
            if (callback != null) {
                callback.errorDetailed(mName, thr, sn, timestamp);
            }
        }
    }

    public void t(Throwable thr) {
        if (mEnabled) {
            Log.e(mName, StackTraceUtils.stackTraceToString(thr));
            MediaModule.LoggerCallback callback = MediaModule.getLoggerCallback();
            if (callback != null) {
                callback.error(mName, thr);
            }
        }
    }

    /**
     * Logged at error level in logcat but forwarded through the callback's warn method.
     */
    public void e(String msg) {
        if (mEnabled) {
            Log.e(mName, msg);
            MediaModule.LoggerCallback callback = MediaModule.getLoggerCallback();
            if (callback != null) {
                callback.warn(mName, msg);
            }
        }
    }


    /**
     * Logcat gets info level while the callback receives it through debug.
     */
    public void i(String msg) {
        if (mEnabled) {
            Log.i(mName, msg);
            MediaModule.LoggerCallback callback = MediaModule.getLoggerCallback();
            if (callback != null) {
                callback.debug(mName, msg);
            }
        }
    }

    public void d(String msg) {
    }


    public void w(String msg) {
        if (mEnabled) {
            Log.w(mName, msg);
            MediaModule.LoggerCallback callback = MediaModule.getLoggerCallback();
            if (callback != null) {
                callback.warn(mName, msg);
            }
        }
    }


}
