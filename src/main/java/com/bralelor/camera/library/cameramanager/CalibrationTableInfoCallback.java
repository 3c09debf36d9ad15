/*
 * Turns a firmware-info read into a calibration-table version result. A received model is written
 * into the shared configure object, and the listener then gets that object's caliTableVersion, or
 * a failure when the version is empty. A failed read first clears the configure object's firmware
 * info and then reports failure as well.
 */
package com.bralelor.camera.library.cameramanager;

import android.text.TextUtils;

/**
 * CalibrationTableInfoCallback
 * <pre>
 * 获取相机的校准表版本
 *
 * </pre>
 */
class CalibrationTableInfoCallback implements HZCameraSettings.HZIReadFirmwareInfoCallback {
    final HZCameraConfigure configure;
    final HZCameraConfigure.ICalibrationTableInfoUpdated listener;

    CalibrationTableInfoCallback(HZCameraConfigure configure,
                                 HZCameraConfigure.ICalibrationTableInfoUpdated listener) {
        this.configure = configure;
        this.listener = listener;
    }

    /**
     * Left empty: the listener hears only through onFailed and onFirmwareInfoReceived.
     */
    @Override
    public void onSucceed(HZCameraEvent event) {

    }

    @Override
    public void onFailed(HZCameraEvent event, int error) {
        configure.resetFirmwareInfo();
        if (listener != null) {
            listener.onUpdateCaliTableVersionFailed();
        }
    }

    @Override
    public void onFirmwareInfoReceived(HZFirmwareInfoModel info) {
        this.configure.updateFirmwareInfo(info);
        if (listener != null) {
            // The version is read back from configure after updateFirmwareInfo, so a null or empty
            // result takes the failure path without the reset that onFailed performs.
            if (!TextUtils.isEmpty(this.configure.caliTableVersion)) {
                listener.onCaliTableVersionReceived(this.configure.caliTableVersion);
            } else {
                listener.onUpdateCaliTableVersionFailed();
            }
        }
    }

}
