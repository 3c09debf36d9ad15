/*
 * Completes a camera switch after the calibration table version has been queried. A received
 * version is saved under the camera key before switching, while a failed query switches without
 * saving anything.
 */
package com.bralelor.camera.library.cameramanager;

/**
 * SwitchCameraCalibrationCallback
 * <pre>
 *     监听切换相机校准信息
 * </pre>
 */
class SwitchCameraCalibrationCallback implements HZCameraConfigure.ICalibrationTableInfoUpdated {
    final String cameraKey;
    final HZCameraEnv.ISwitchCameraDelegate delegate;

    SwitchCameraCalibrationCallback(HZCameraEnv cameraEnv, String cameraKey,
                                    HZCameraEnv.ISwitchCameraDelegate delegate) {
        this.cameraKey = cameraKey;
        this.delegate = delegate;
    }

    @Override
    public void onCaliTableVersionReceived(String version) {
        HZCameraEnv.saveCaliTableVersion(this.cameraKey, version);   //记录相机校准表版本
        HZCameraEnv.switchCamera(this.cameraKey, this.delegate); //切换到指定相机
    }

    /**
     * A failure does not block the switch; only the version record is skipped.
     */
    @Override
    public void onUpdateCaliTableVersionFailed() {
        HZCameraEnv.switchCamera(this.cameraKey, this.delegate); //切换到指定相机
    }
}
