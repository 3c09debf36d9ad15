/*
 * Prepares the camera and photo-processing libraries. It loads the native stitching library and
 * reports the SDK version to it, creates the shared state observer, hands the phone's total RAM in
 * gigabytes to HZPhotoProcessor, and writes a weak reference to the application context into
 * HZCameraEnv by reflection. Failures in the native-load and reflection steps are logged and do
 * not stop the remaining steps.
 */
package com.bravador.components.camera;

import android.app.ActivityManager;
import android.content.Context;

import com.bralelor.camera.library.cameramanager.HZCameraEnv;
import com.bralelor.camera.library.cameramanager.HZCameraStateObserver;
import com.velvilix.camera.photoprocessor.HZPhotoProcessor;
import com.bravador.components.base.logging.PanoramaLog;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;

public  class CameraSetupHelper {

    private  static final   String TAG = "XHWCustomSetupHelper";
    private static final String sdkVersion = "2.2.1";
    private static final String sdkBuildVersion = "63";
    public static String getSdkVersion() {
        // Joins the version and build constants with an underscore; initialize adds an A_ prefix
        // when passing it to VersionInfo.
        return String.format("%s_%s", sdkVersion, sdkBuildVersion);
    }

    public float toGigabytes(long mem) {
        float finalMem = 0.00f;
        try {
            // Decimal gigabytes rounded to two places: 3,456,789,012 bytes gives 3.4568, times 100
            // is 345.68, rounded to 346, then 3.46.
            finalMem = Math.round(mem / 1E09 * 100.0) / 100.0F;
        } catch (Exception e) {
            PanoramaLog.error(TAG, "Format space capacity value err: " + e.toString(), null);
        }
        PanoramaLog.info(TAG, "Format space capacity value:" + finalMem);
        return finalMem;
    }

    public void initialize(Context context) {
        // 加载动态库
        try {
            System.loadLibrary("HZ_StitchVR_CORE");
            // Inside the same try, so the version is reported only when the library loaded.
            com.bralelor.camera.library.stitch.VersionInfo.getInstance().getAppVersion(String.format("A_%s", getSdkVersion()));
        } catch (UnsatisfiedLinkError e) {
            // Hosts without the native stitcher (the JVM test host) go on with the Java stand-in.
            PanoramaLog.error(TAG, "Native stitcher unavailable: " + e, null);
        }
        // 初始化观察者
        HZCameraStateObserver.sharedObserver();

        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);

        HZPhotoProcessor.setTotalAvailableMemSize(toGigabytes(memoryInfo.totalMem));
        try {

            // 通过反射把应用 Context 注入到相机 SDK 环境中
            Field f = HZCameraEnv.class.getDeclaredField("a");
            if (f != null) {
                f.setAccessible(true);
                // Stores the application context rather than the given context, so a passed-in
                // Activity is not the object held.
                f.set(null, new WeakReference(context.getApplicationContext()));
                PanoramaLog.info(TAG, "isInitSuccess: " + (f.get(null) instanceof WeakReference));
            }
        } catch (Exception e) {
            PanoramaLog.error(TAG, e.toString(), null);
        }
    }
}
