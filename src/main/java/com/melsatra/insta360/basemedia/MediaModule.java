/*
 * Holds process-wide media settings in static fields: the Application, data and cache folders, a
 * stabilizer cache path, a color model path, two boolean flags and a logger callback. init stores
 * the Application and fills in default folders, so any folder set through the setters before init
 * is kept, while one set after init replaces the default. The fields are public and
 * unsynchronized, so setters, getters and direct writes all touch the same shared state. The
 * boolean flags start as false and the other fields as null until they are set.
 */
package com.melsatra.insta360.basemedia;

import android.app.Application;
import android.content.Context;

import java.io.File;

public class MediaModule {

    public static Application application;
    public static String dataFolder;
    public static String cacheFolder;
    public static String stabilizerCacheRootPath;
    public static String colorPlusModelPath;
    public static boolean mediaCodecDontSetYuv420Flexible;
    public static boolean previewUseColorPlus;
    public static LoggerCallback loggerCallback;

    public static void init(Application application) {
        MediaModule.application = application;

        // Default folders are only used when none were set beforehand
        if (dataFolder == null) {
            // The default path is the app's external files dir plus a separator, then
            // "MediaModule_Data", then a trailing separator.
            dataFolder = application.getExternalFilesDir("") + File.separator + MediaModule.class.getSimpleName() + "_Data" + File.separator;
        }
        if (cacheFolder == null) {
            cacheFolder = application.getExternalFilesDir("") + File.separator + MediaModule.class.getSimpleName() + "_Cache" + File.separator;
        }
    }

    /**
     * Callers get this through getLoggerCallback, which returns null until setLoggerCallback has
     * been called.
     */
    public interface LoggerCallback {
        void info(String tag, String message);

        void error(String tag, Throwable e);

        void errorDetailed(String tag, Throwable e, String message, long code);

        void warn(String tag, String message);

        void debug(String tag, String message);
    }

    /**
     * The value is stored as given, so unlike the defaults it does not get a trailing separator
     * added.
     */
    public static void setDataFolder(String dataFolder) {
        MediaModule.dataFolder = dataFolder;
    }

    public static void setCachePath(String cachePath) {
        MediaModule.cacheFolder = cachePath;
    }

    public static void setLoggerCallback(LoggerCallback loggerCallback) {
        MediaModule.loggerCallback = loggerCallback;
    }

    public static void setMediaCodecDontSetYuv420Flexible(boolean mediaCodecDontSetYuv420) {
        mediaCodecDontSetYuv420Flexible = mediaCodecDontSetYuv420;
    }

    public static String getDataFolder() {
        return dataFolder;
    }

    public static String getCacheFolder() {
        return cacheFolder;
    }

    public static Application getApplication() {
        return application;
    }

    /**
     * This throws NullPointerException if init has not run yet, because application is still null.
     */
    public static Context getApplicationContext() {
        return application.getApplicationContext();
    }

    public static LoggerCallback getLoggerCallback() {
        return loggerCallback;
    }

    public static boolean isMediaCodecDontSetYuv420FlexibleOn() {
        return mediaCodecDontSetYuv420Flexible;
    }

    public static void setStabilizerCacheRootPath(String cacheRootPath) {
        stabilizerCacheRootPath = cacheRootPath;
    }

    public static String getStabilizerCacheRootPath() {
        return stabilizerCacheRootPath;
    }

    public static void setColorPlusModelPath(String colorPlusModelPath) {
        MediaModule.colorPlusModelPath = colorPlusModelPath;
    }

    public static String getColorPlusModelPath() {
        return colorPlusModelPath;
    }

    public static void setIsPreviewUseColorPlus(boolean b) {
        previewUseColorPlus = b;
    }

    public static boolean isPreviewUseColorPlus() {
        return previewUseColorPlus;
    }


}
