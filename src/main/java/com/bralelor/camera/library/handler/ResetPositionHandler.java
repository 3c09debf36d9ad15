/*
 * Turns JSON responses for the "setSteeringPosition" session into rotation start and end calls on
 * the delegate. The base class checks for failures first, and the delegate also serves as the
 * failure callback.
 */
package com.bralelor.camera.library.handler;

import com.bralelor.camera.library.cameramanager.HZCameraManager;
import com.bralelor.camera.library.response.CommandResponse;
import com.bralelor.camera.library.response.JsonResponse;
import com.bralelor.camera.library.response.Protocol;

public class ResetPositionHandler extends CameraEventHandler {

    private HZCameraManager.HZIResetCameraPositionDelegate positionDelegate;

    public ResetPositionHandler(HZCameraManager.HZIResetCameraPositionDelegate positionDelegate) {
        super(positionDelegate);

        this.positionDelegate = positionDelegate;
    }

    @Override
    public boolean handleEvent(Protocol.ResponseMessage response) {
        // With no delegate, every response returns false.
        if (this.positionDelegate == null) {
            return false;
        }

        CommandResponse commandResponse = (CommandResponse) response;
        if (commandResponse.getResponseCode() == 5) {
            JsonResponse jsonResponse = (JsonResponse) commandResponse;
            if (jsonResponse.getSessionId().equals("setSteeringPosition")) {
                // A missing tag reads as 0, which counts as the end of rotation.
                int responseTag = jsonResponse.json.optInt("tagSteering");
                // Tag 1028 marks the start of the rotation.
                if (responseTag == 1028) {
                    this.positionDelegate.onRotateStart();
                } else {
                    this.positionDelegate.onRotateEnd();
                    // Only the end of rotation returns true; the start and all other responses
                    // return false.
                    return true;
                }
            }
        }

        return false;
    }
}
