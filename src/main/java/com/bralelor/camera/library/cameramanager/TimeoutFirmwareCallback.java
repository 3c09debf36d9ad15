/*
 * Continues a photo download once the firmware-info read has ended, passing on the directory, file
 * name and timeout-aware callback captured at construction.
 */
package com.bralelor.camera.library.cameramanager;

import android.util.Log;

/**
 * TimeoutFirmwareCallback
 * <pre>
 * 获取相机固件信息后下载照片
 *
 * </pre>
 */
class TimeoutFirmwareCallback implements HZCameraConfigure.IFirmwareInfoReceived {
    final HZCameraManager mCameraManager;
    final String dirPath;
    final String fileName;
    final HZICommandWithTimeoutResultCallback callback;

    TimeoutFirmwareCallback(HZCameraManager cameraManager, String dirPath, String fileName, HZICommandWithTimeoutResultCallback callback) {
        this.mCameraManager = cameraManager;
        this.dirPath = dirPath;
        this.fileName = fileName;
        this.callback = callback;
    }

    public void onFirmwareInfoReceived(HZFirmwareInfoModel info) {
        this.mCameraManager.downloadPhotos(info, this.dirPath, this.fileName, this.callback);
    }

    /**
     * A failed read still starts the download with a null firmware model and then logs a warning,
     * so the download does not depend on the read succeeding.
     */
    public void onFailed(HZCameraEvent event, int error) {
        this.mCameraManager.downloadPhotos(null, this.dirPath, this.fileName, this.callback);
        Log.w("HZCameraManager", "Get firmware info failed.");
    }
}
