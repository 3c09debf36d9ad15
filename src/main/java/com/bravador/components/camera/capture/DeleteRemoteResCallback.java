/*
 * Receives the outcome of a request to delete photo resources on the camera and only logs it.
 * Neither result is passed on, so a failed delete does not change the capture flow that asked for
 * it.
 */
package com.bravador.components.camera.capture;

import com.bralelor.camera.library.cameramanager.HZCameraEvent;
import com.bralelor.camera.library.cameramanager.HZICommandCommonResultCallback;
import com.bravador.components.base.logging.PanoramaLog;
import com.bravador.components.camera.CameraErrorCodes;

public final class DeleteRemoteResCallback implements HZICommandCommonResultCallback {

    private static final String LOG_TAG = "log_xhw";

    /**
     * Package-private, so only code in this package, such as PanoramaDownloadCallback, creates it.
     */
    DeleteRemoteResCallback() {
    }

    @Override
    public void onFailed(HZCameraEvent event, int errorCode) {
        // No retry is made; the code and its text from CameraErrorCodes go only to the debug log.
        PanoramaLog.debug(LOG_TAG, "delRemoteRes onFailed, event: " + (event) + ", errCode: " + (errorCode) + ", " + (CameraErrorCodes.getErrorMessage(errorCode)));
    }

    @Override
    public void onSucceed(HZCameraEvent event) {
        PanoramaLog.debug(LOG_TAG, "delRemoteRes onSucceed");
    }

}
