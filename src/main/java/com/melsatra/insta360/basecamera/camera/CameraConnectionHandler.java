/*
 * Forwards camera-level connection events to BaseCamera: a connect starts the connection with no
 * BLE device, and an error moves the camera to ERROR with a mapped code and releases it.
 */
package com.melsatra.insta360.basecamera.camera;

import app.camera.options.PhotographyOptions;

import com.melsatra.camera.listener.ICameraConnectionListener;

public class CameraConnectionHandler implements ICameraConnectionListener {
    public final BaseCamera camera;

    public CameraConnectionHandler(BaseCamera camera) {
        this.camera = camera;
    }

    /**
     * App 与相机建立连接
     */
    @Override
    public void onCameraConnect() {
        BaseCamera.logger.sd("onCameraConnect");
        BaseCamera.startConnection(camera, null);
    }

    /**
     * App 与相机连接出错
     */
    @Override
    public void onCameraError(int error) {
        BaseCamera.logger.sw("onCameraError, error: " + error);
        // Skipped when the status is already ERROR or IDLE, so repeated errors neither reset the
        // status nor release the camera twice.
        if (camera.status != BaseCamera.CameraStatus.ERROR && camera.status != BaseCamera.CameraStatus.IDLE) {
            camera.setStatus(BaseCamera.CameraStatus.ERROR, PhotographyOptions.mapErrorCode(error));
            camera.release(true);
        }
    }

    @Override
    public void onCameraStateChange() {
        BaseCamera.logger.sd("onCameraStateChange");
    }
}
