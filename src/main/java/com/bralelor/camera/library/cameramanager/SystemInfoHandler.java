/*
 * Turns a system-info reply into an HZSystemInfoModel for a read-system-info callback. handleEvent
 * acts only on the session id "sendInfoCmd" and returns true for every message it is given.
 */
package com.bralelor.camera.library.cameramanager;

import com.bralelor.camera.library.handler.CameraEventHandler;
import com.bralelor.camera.library.command.CameraUtils;
import com.bralelor.camera.library.response.CommandResponse;
import com.bralelor.camera.library.response.JsonResponse;
import com.bralelor.camera.library.response.Protocol;

class SystemInfoHandler extends CameraEventHandler {
    final HZCameraSettings.HZIReadSystemInfoCallback systemInfoCallback;

    SystemInfoHandler(HZCameraSettings settings,
                      HZICameraCommandResultCallback.IFailureCallback callback,
                      HZCameraSettings.HZIReadSystemInfoCallback systemInfoCallback) {
        super(callback);
        this.systemInfoCallback = systemInfoCallback;
    }

    @Override
    public boolean handleEvent(Protocol.ResponseMessage message) {
        CommandResponse response = (CommandResponse) message;
        // The event is derived before the session check, so it is built even for replies this
        // handler ignores.
        HZCameraEvent event = CameraUtils.toCameraEvent(response.getSessionId());
        if (response.getSessionId().equals("sendInfoCmd")) {
            HZSystemInfoModel systemInfo = HZSystemInfoModel.fromResponse((JsonResponse) response);
            if (systemInfoCallback != null) {
                // The info is passed before onSucceed; nothing is reported when the callback is
                // null.
                systemInfoCallback.onSystemInfoReceived(systemInfo);
                systemInfoCallback.onSucceed(event);
            }
        }
        return true;
    }
}
