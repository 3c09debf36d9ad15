/*
 * Turns a device-status reply into an HZCameraStateModel and hands it to a read-state callback.
 * handleEvent treats every message as a CommandResponse, acts only when its session id is
 * "getDeviceStatus", and returns true whatever it found.
 */
package com.bralelor.camera.library.cameramanager;

import com.bralelor.camera.library.handler.CameraEventHandler;
import com.bralelor.camera.library.command.CameraUtils;
import com.bralelor.camera.library.response.CommandResponse;
import com.bralelor.camera.library.response.JsonResponse;
import com.bralelor.camera.library.response.Protocol;

class CameraStateHandler extends CameraEventHandler {
    final HZCameraSettings.HZIReadCameraStateCallback cameraStateCallback;

    CameraStateHandler(HZCameraSettings settings,
                       HZICameraCommandResultCallback.IFailureCallback callback,
                       HZCameraSettings.HZIReadCameraStateCallback cameraStateCallback) {
        super(callback);
        this.cameraStateCallback = cameraStateCallback;
    }

    @Override
    public boolean handleEvent(Protocol.ResponseMessage message) {
        // The cast throws ClassCastException if anything other than a CommandResponse is routed
        // here.
        CommandResponse response = (CommandResponse) message;
        HZCameraEvent event = CameraUtils.toCameraEvent(response.getSessionId());
        if (response.getSessionId().equals("getDeviceStatus")) {
            HZCameraStateModel cameraState = HZCameraStateModel.fromResponse((JsonResponse) response);
            if (cameraStateCallback != null) {
                cameraStateCallback.onCameraStateReceived(cameraState);
                // The state is delivered before onSucceed, and with no callback the parsed model
                // is dropped.
                cameraStateCallback.onSucceed(event);
            }
        }
        return true;
    }
}
