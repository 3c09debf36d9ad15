/*
 * Routes each command response, and each send failure or timeout, to a failure callback or to the
 * subclass's handleEvent. onRespond maps the response's session id to a camera event. When a
 * failure callback is set, it reports code 2002 for response code 0, or the JSON status for
 * response code 5 when that status is not 200, and stops there. Every other response goes to
 * handleEvent. Send failures report 2005 and timeouts report 2004. With a null failure callback,
 * nothing is reported and every response reaches handleEvent.
 */
package com.bralelor.camera.library.handler;

import android.util.Log;

import com.bralelor.camera.library.cameramanager.HZCameraEvent;
import com.bralelor.camera.library.cameramanager.HZICameraCommandResultCallback;
import com.bralelor.camera.library.command.CameraUtils;
import com.bralelor.camera.library.response.CommandResponse;
import com.bralelor.camera.library.response.DeviceConnector;
import com.bralelor.camera.library.response.JsonResponse;
import com.bralelor.camera.library.response.Protocol;

public abstract class CameraEventHandler extends DeviceConnector.DefaultRequestCallback {

    private HZICameraCommandResultCallback.IFailureCallback failureCallback;

    public CameraEventHandler(HZICameraCommandResultCallback.IFailureCallback failureCallback) {
        this.failureCallback = failureCallback;
    }

    public abstract boolean handleEvent(Protocol.ResponseMessage response);

    @Override
    public boolean onRespond(Protocol.ResponseMessage response) {
        // The cast assumes every response delivered here is a CommandResponse; any other type
        // throws ClassCastException.
        CommandResponse cmdResponse = (CommandResponse) response;

        HZCameraEvent event = CameraUtils.toCameraEvent(cmdResponse.getSessionId());

        if (this.failureCallback != null) {
            // Response code 0: the camera disconnected while the command was sent.
            if (cmdResponse.getResponseCode() == 0) {
                this.failureCallback.onFailed(event, 2002);
                Log.w("HZEventHandler", "Camera disconnect when send command. (" + event + ").");
                return true;
            }

            // Response code 5: JSON response carrying a status.
            if (cmdResponse.getResponseCode() == 5) {
                JsonResponse jsonResponse = (JsonResponse) response;
                // A missing status defaults to 200, so JSON without a status passes as success.
                // For example, {"status":404} calls onFailed(event, 404) and returns true.
                int status = jsonResponse.json.optInt("status", 200);
                String description = "Event (" + event + "): " + status;
                if (status != 200) {
                    this.failureCallback.onFailed(event, status);
                    Log.w("HZEventHandler", "Event (" + event + ") failed: " + status);
                    return true;
                }
            }
        }

        // The subclass's return value is handed back unchanged.
        return this.handleEvent(cmdResponse);
    }

    @Override
    public void onSendRequestFailed(Protocol.RequestKey requestKey) {
        if (this.failureCallback != null) {
            // Without a request key there is no session id to map, so nothing is reported.
            if (requestKey != null) {
                HZCameraEvent event = CameraUtils.toCameraEvent(requestKey.getSessionId());
                this.failureCallback.onFailed(event, 2005);
            }
        }
    }

    @Override
    public void onTimeout(String sessionId) {
        HZCameraEvent event = CameraUtils.toCameraEvent(sessionId);
        if (this.failureCallback != null) {
             this.failureCallback.onFailed(event, 2004);
        }
    }
}
