/*
 * Continues a photo name list request once the camera's firmware-info read has finished, whether
 * or not the read succeeded.
 */
package com.bralelor.camera.library.cameramanager;

import android.util.Log;

/**
 * PhotoListFirmwareCallback
 * <pre>
 * 获取相机固件信息后，请求图片资源名对象列表
 * </pre>
 */
class PhotoListFirmwareCallback implements HZCameraConfigure.IFirmwareInfoReceived {
    final HZCameraManager mCameraManager;
    final HZCameraManager.HZIPhotoNameObjListCallback callback;

    PhotoListFirmwareCallback(HZCameraManager cameraManager, HZCameraManager.HZIPhotoNameObjListCallback callback) {
        this.mCameraManager = cameraManager;
        this.callback = callback;
    }

    @Override
    public void onFirmwareInfoReceived(HZFirmwareInfoModel info) {
        this.mCameraManager.requestPhotoResNameObjListForFirmware(info, this.callback);
    }

    /**
     * A failure still continues the request, with a null firmware model, and only then logs a
     * warning.
     */
    @Override
    public void onFailed(HZCameraEvent event, int error) {
        this.mCameraManager.requestPhotoResNameObjListForFirmware(null, this.callback);
        Log.w("HZCameraManager", "Get firmware info failed.");
    }
}
