/*
 * Turns a firmware-info reply into an HZFirmwareInfoModel and hands it to a read-firmware
 * callback. handleEvent acts only when the session id is "getFirmwareInfo" and returns true in
 * every case, including other session ids.
 */
package com.bralelor.camera.library.cameramanager;

import com.bralelor.camera.library.handler.CameraEventHandler;
import com.bralelor.camera.library.command.CameraUtils;
import com.bralelor.camera.library.response.CommandResponse;
import com.bralelor.camera.library.response.JsonResponse;
import com.bralelor.camera.library.response.Protocol;

class FirmwareInfoHandler extends CameraEventHandler {
    final HZFirmwareManager.HZIReadFirmwareInfoCallback firmwareInfoCallback;

    FirmwareInfoHandler(HZFirmwareManager manager, HZICameraCommandResultCallback.IFailureCallback callback,
                        HZFirmwareManager.HZIReadFirmwareInfoCallback firmwareInfoCallback) {
        super(callback);
        this.firmwareInfoCallback = firmwareInfoCallback;
    }

    @Override
    public boolean handleEvent(Protocol.ResponseMessage message) {
        // The cast throws ClassCastException for non-CommandResponse messages, and the matching
        // reply must also be a JsonResponse for the cast below.
        CommandResponse response = (CommandResponse) message;
        HZCameraEvent event = CameraUtils.toCameraEvent(response.getSessionId());
        if (response.getSessionId().equals("getFirmwareInfo")) {
            HZFirmwareInfoModel firmwareInfo = HZFirmwareInfoModel.fromResponse((JsonResponse) response);
            if (firmwareInfoCallback != null) {
                // The model is delivered first, then onSucceed; a null callback means the parsed
                // model is discarded.
                firmwareInfoCallback.onFirmwareInfoReceived(firmwareInfo);
                firmwareInfoCallback.onSucceed(event);
            }
        }
        return true;
    }
}
