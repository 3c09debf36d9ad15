/*
 * Handles the outcome of switching HZCameraEnv to the connected camera for a
 * CameraConnectionManager. A camera that needs init gets startInit and then initCamera, with
 * InitProgressListener finishing the connect. A successful switch finishes the connect directly,
 * and a failed one fails it with code 200 and the device id.
 */
package com.bravador.components.camera.connection;

import com.bralelor.camera.library.cameramanager.HZCameraEnv;
import com.bravador.components.base.logging.PanoramaLog;

public final class SwitchCameraListener implements HZCameraEnv.ISwitchCameraDelegate {

    private static final String LOG_TAG = "log_xhw";

    /**
     * Package-private so that InitProgressListener can reach the manager.
     */
    final CameraConnectionManager connectionManager;

    SwitchCameraListener(CameraConnectionManager connectionManager) {
        this.connectionManager = connectionManager;
    }

    @Override
    public void onNeedInitCamera(String deviceId, boolean hasCalibrationTable) {
        // deviceId and hasCalibrationTable are not read; init runs in every case.
        this.connectionManager.startInit();
        HZCameraEnv.sharedEnv().initCamera(new InitProgressListener(this));
    }

    @Override
    public void onSwitchToCameraFailed(final String deviceId) {
        PanoramaLog.debug(LOG_TAG, "switch to camera fail");
        this.connectionManager.failConnect(200, "deviceId:"+deviceId);

    }

    @Override
    public void onSwitchToCameraSucceed(String deviceId) {
        PanoramaLog.debug(LOG_TAG, "switch to camera success");
        this.connectionManager.finishConnect();
    }

}
