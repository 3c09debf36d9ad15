/*
 * Handles the outcome of deleting files on the camera. Each of the three outcomes only writes a
 * debug line, so a failed deletion never reaches a CameraCallback or stops the export run.
 */
package com.bravador.components.export;

import com.melsatra.sdkcamera.camera.callback.ICameraOperateCallback;
import com.bravador.components.base.logging.PanoramaLog;

public final class DeleteRemoteFilesCallback implements ICameraOperateCallback {
    DeleteRemoteFilesCallback() {
    }

    @Override
    public void onSuccessful() {
        PanoramaLog.debug("Insta360CustomLog", "delRemoteFiles successful");
    }

    @Override
    public void onFailed() {
        PanoramaLog.debug("Insta360CustomLog", "delRemoteFiles failed");
    }

    @Override
    public void onCameraConnectError() {
        PanoramaLog.debug("Insta360CustomLog", "delRemoteFiles onCameraConnectError");
    }
}
