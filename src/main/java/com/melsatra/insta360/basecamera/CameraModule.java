/*
 * Holds process-wide static state for the camera module: the Application given to init and an
 * optional logger callback that other code reads back through the getters. init must run before
 * getApplicationContext, which dereferences the stored Application.
 */
package com.melsatra.insta360.basecamera;

import android.app.Application;
import android.content.Context;

public class CameraModule {
    public static Application application;
    public static LoggerCallback loggerCallback;

    public static Application getApplication() {
        return application;
    }

    public static void init(Application application) {
        CameraModule.application = application;
    }

    public static LoggerCallback getLoggerCallback() {
        return loggerCallback;
    }

    public static void setLoggerCallback(LoggerCallback loggerCallback) {
        CameraModule.loggerCallback = loggerCallback;
    }

    /**
     * Sink for log output split by level; each call carries a source name plus a flag whose
     * handling is left to the implementation.
     */
    public interface LoggerCallback {
        void log(String name, String msg, boolean printStack);

        void logWarning(String name, String msg, boolean printStack);

        void logDebug(String name, String msg, boolean printStack);

        void logInfo(String name, String msg, boolean printStack);

        void logError(String name, String msg, boolean printStack);

        void logThrowable(String name, Throwable e, boolean hasMoreLogs);
    }

    /**
     * Throws NullPointerException if called before init, because application is still null.
     */
    public static Context getApplicationContext() {
        return application.getApplicationContext();
    }
}
