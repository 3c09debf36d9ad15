// Stand-in for the HZ camera library's environment: switches to a camera by its key (SSID) and
// initializes it by downloading its calibration table and unpacking it in the photo processor.
package com.bralelor.camera.library.cameramanager;

import android.content.Context;
import android.content.SharedPreferences;

import com.velvilix.camera.photoprocessor.HZPhotoProcessor;

import java.io.File;
import java.lang.ref.WeakReference;

public class HZCameraEnv {
    public interface ISwitchCameraDelegate {
        void onNeedInitCamera(String cameraKey, boolean hasCalibrationTable);

        void onSwitchToCameraFailed(String cameraKey);

        void onSwitchToCameraSucceed(String cameraKey);
    }

    public interface IInitProgressDelegate {
        void onInitStart();

        void onInitSucceed();

        void onInitFailed(int errorCode);

        void onInitProgress(int percent);
    }

    /** The application context, injected by the host (CameraSetupHelper sets it by reflection). */
    private static WeakReference<Context> a;
    private static HZCameraEnv instance;
    private volatile String currentCameraKey;

    public static HZCameraEnv sharedEnv() {
        synchronized (HZCameraEnv.class) {
            if (instance == null) {
                instance = new HZCameraEnv();
            }
        }
        return instance;
    }

    static Context context() {
        return a != null ? a.get() : null;
    }

    private static SharedPreferences prefs() {
        Context context = context();
        return context == null ? null : context.getSharedPreferences("hz_camera_env", Context.MODE_PRIVATE);
    }

    static File calibrationDir(String cameraKey) {
        Context context = context();
        return context == null ? null : new File(context.getFilesDir(), "hz_calibration/" + cameraKey);
    }

    static void saveCaliTableVersion(String cameraKey, String version) {
        SharedPreferences prefs = prefs();
        if (prefs != null && cameraKey != null) {
            prefs.edit().putString("version_" + cameraKey, version).apply();
        }
    }

    /** Succeeds when the camera's calibration table of the version it reports is already set up. */
    static void switchCamera(String cameraKey, ISwitchCameraDelegate delegate) {
        sharedEnv().currentCameraKey = cameraKey;
        SharedPreferences prefs = prefs();
        if (prefs == null) {
            delegate.onSwitchToCameraFailed(cameraKey);
            return;
        }
        String version = prefs.getString("version_" + cameraKey, null);
        String unpacked = prefs.getString("unpacked_" + cameraKey, null);
        File dir = calibrationDir(cameraKey);
        boolean hasTable = dir != null && new File(dir, "littleChart.hz").exists();
        if (hasTable && version != null && version.equals(unpacked)
                && HZPhotoProcessor.sharedProcessor().isCalibrationReady(cameraKey)) {
            delegate.onSwitchToCameraSucceed(cameraKey);
        } else {
            delegate.onNeedInitCamera(cameraKey, hasTable);
        }
    }

    public String getCurrentCameraKey() {
        return currentCameraKey;
    }

    public void switchToCamera(String cameraKey, ISwitchCameraDelegate delegate) {
        if (context() == null || cameraKey == null) {
            delegate.onSwitchToCameraFailed(cameraKey);
            return;
        }
        HZCameraConfigure.sharedConfigure().requestCaliTableVersion(
                new SwitchCameraCalibrationCallback(this, cameraKey, delegate));
    }

    public void initCamera(final IInitProgressDelegate delegate) {
        final String cameraKey = currentCameraKey;
        final File dir = calibrationDir(cameraKey);
        if (dir == null) {
            delegate.onInitFailed(4001);
            return;
        }
        dir.mkdirs();
        delegate.onInitStart();
        HZCameraManager.sharedManager().requestCalibrationTable(dir.getAbsolutePath(), cameraKey,
                new HZICommandCommonResultCallback() {
                    @Override
                    public void onSucceed(HZCameraEvent event) {
                        HZPhotoProcessor.sharedProcessor().unpackCalibrationTable(cameraKey,
                                dir.getAbsolutePath(), new File(dir, "littleChart.hz").getAbsolutePath(),
                                new HZPhotoProcessor.IUnpackListener() {
                                    @Override
                                    public void onUnpackState(HZPhotoProcessor.UnpackState state, String id,
                                                              int errorCode, String info, int progress) {
                                        switch (state) {
                                            case kProgress:
                                                delegate.onInitProgress(progress);
                                                break;
                                            case kSucceed:
                                                SharedPreferences prefs = prefs();
                                                String version = prefs.getString("version_" + cameraKey, "");
                                                prefs.edit().putString("unpacked_" + cameraKey, version).apply();
                                                delegate.onInitSucceed();
                                                break;
                                            case kFailed:
                                                delegate.onInitFailed(errorCode);
                                                break;
                                            default:
                                                break;
                                        }
                                    }
                                });
                    }

                    @Override
                    public void onFailed(HZCameraEvent event, int errorCode) {
                        delegate.onInitFailed(errorCode);
                    }
                });
    }
}
