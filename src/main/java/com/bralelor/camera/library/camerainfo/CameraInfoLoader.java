/*
 * Fetches a camera's calibration table through the shared HZCameraManager and reports the outcome
 * to a caller's LoadedCallback. loadCameraInfo saves the serial, type and callback in fields, then
 * passes this object as the request's result callback. onSucceed and onFailed later read those
 * fields back, so a second load started before the first finishes changes what the first one
 * reports.
 */
package com.bralelor.camera.library.camerainfo;

import android.util.Log;

import com.bralelor.camera.library.cameramanager.HZCameraEvent;
import com.bralelor.camera.library.cameramanager.HZCameraManager;
import com.bralelor.camera.library.cameramanager.HZICommandCommonResultCallback;
import com.velvilix.camera.photoprocessor.HZICameraInfoLoader;

public class CameraInfoLoader implements HZICommandCommonResultCallback, HZICameraInfoLoader {
    private String tag = "HZCameraInfoLoader";
    private String        cameraSerial = "";
    private String        cameraType = "";
    private LoadedCallback loadedCallback;

    @Override
    public void onSucceed(HZCameraEvent cameraEvent) {
        loadedCallback.onLoadCameraInfoSucceed(
                cameraSerial, cameraType);
    }

    @Override
    public void onFailed(HZCameraEvent cameraEvent, int errCode) {
        Log.w(tag, "Download camera info failed.");
        loadedCallback.onLoadCameraInfoFailed(
                cameraSerial, errCode);
    }

    @Override
    public void loadCameraInfo( String cameraSerial, String cameraType, LoadedCallback callback) {
        this.cameraType = cameraType;
        this.loadedCallback = callback;
        HZCameraManager manager = HZCameraManager.sharedManager();
        this.cameraSerial = cameraSerial;
        // The fields are set before the request because both result methods read them.
        manager.requestCalibrationTable(this.cameraType, this.cameraSerial, this);
    }
}
