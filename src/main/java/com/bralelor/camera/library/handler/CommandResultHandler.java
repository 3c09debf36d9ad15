/*
 * Reports plain command success. Once the base class has filtered out failures, a JSON response
 * (code 5) whose status is 200 triggers onSucceed with the event mapped from its session id. The
 * same callback object also serves as the failure callback.
 */
package com.bralelor.camera.library.handler;

import com.bralelor.camera.library.cameramanager.HZCameraEvent;
import com.bralelor.camera.library.cameramanager.HZICommandCommonResultCallback;
import com.bralelor.camera.library.command.CameraUtils;
import com.bralelor.camera.library.response.CommandResponse;
import com.bralelor.camera.library.response.JsonResponse;
import com.bralelor.camera.library.response.Protocol;

public class CommandResultHandler extends CameraEventHandler {

    private HZICommandCommonResultCallback commandCallback;

    public CommandResultHandler(HZICommandCommonResultCallback commandCallback) {
        super(commandCallback);

        this.commandCallback = commandCallback;
    }

    @Override
    public boolean handleEvent(Protocol.ResponseMessage response) {
        CommandResponse cmdResponse = (CommandResponse) response;
        if (cmdResponse.getResponseCode() == 5) {
            HZCameraEvent event = CameraUtils.toCameraEvent(cmdResponse.getSessionId());
            // Unlike the base class, no default is given here, so a missing status reads as 0 and
            // onSucceed is not called.
            int status = ((JsonResponse) response).json.optInt("status");

            if (this.commandCallback != null && status == 200) {
                this.commandCallback.onSucceed(event);
            }
        }

        // Returns true for every response, including non-JSON ones.
        return true;
    }
}
