/*
 * Dispatches photo-capture progress from JSON responses by session id. "setSteeringInfo" reports
 * the mapped steering position, "setPictureStatus" reports each captured picture with its panorama
 * index and success flag, and "takePhoto" reports start or end. The base class reports failures
 * first, and the delegate also serves as the failure callback. Only the end of taking a photo
 * returns true.
 */
package com.bralelor.camera.library.handler;

import android.text.TextUtils;
import android.util.Log;

import com.bralelor.camera.library.cameramanager.HZCameraConfigure;
import com.bralelor.camera.library.cameramanager.HZCameraManager;
import com.bralelor.camera.library.cameramanager.HZCameraSettings;
import com.bralelor.camera.library.cameramanager.HZFirmwareInfoModel;
import com.bralelor.camera.library.response.CommandResponse;
import com.bralelor.camera.library.response.JsonResponse;
import com.bralelor.camera.library.response.Protocol;

public class TakePhotoProgressHandler extends CameraEventHandler {

    private HZCameraManager.HZITakePhotoProgressDelegate progressDelegate;

    public TakePhotoProgressHandler(HZCameraManager.HZITakePhotoProgressDelegate progressDelegate) {
        super(progressDelegate);

        this.progressDelegate = progressDelegate;
    }

    @Override
    public boolean handleEvent(Protocol.ResponseMessage response) {
        // With no delegate, every response returns false.
        if (this.progressDelegate == null) {
            return false;
        }

        CommandResponse commandResponse = (CommandResponse) response;
        if (commandResponse.getResponseCode() == 5) {
            JsonResponse jsonResponse = (JsonResponse) commandResponse;
            if (jsonResponse.getSessionId().equals("setSteeringInfo")) {
                // A missing turnPosition reads as 0; any value matching none of the four positions
                // maps to kUnknown.
                int position = jsonResponse.json.optInt("turnPosition");
                HZCameraSettings.HZSteeringEnginePosition enginePosition =
                        (position == HZCameraSettings.HZSteeringEnginePosition.kPosition1.getValue()) ?
                                HZCameraSettings.HZSteeringEnginePosition.kPosition1 :
                                ((position == HZCameraSettings.HZSteeringEnginePosition.kPosition2.getValue()) ?
                                        HZCameraSettings.HZSteeringEnginePosition.kPosition2 :
                                        ((position == HZCameraSettings.HZSteeringEnginePosition.kPosition3.getValue()) ?
                                                HZCameraSettings.HZSteeringEnginePosition.kPosition3 :
                                                ((position == HZCameraSettings.HZSteeringEnginePosition.kPosition4.getValue()) ?
                                                        HZCameraSettings.HZSteeringEnginePosition.kPosition4 :
                                                        HZCameraSettings.HZSteeringEnginePosition.kUnknown)));
                this.progressDelegate.onValidateLight(enginePosition);
            } else if (jsonResponse.getSessionId().equals("setPictureStatus")) {
                String path = jsonResponse.json.optString("pictureAddress");
                String pictureName = jsonResponse.json.optString("pictureName");
                // Success only when pictureStatus is exactly 1; a missing field counts as failure.
                boolean succeed = jsonResponse.json.optInt("pictureStatus", 0) == 1;
                // For example, "pic_2" gives index 1; a name without a parseable trailing number
                // gives -1.
                int positionIndex = PanoramaPhotoResource.parsePanoramaIndex(pictureName);
                this.progressDelegate.onCapture(path, positionIndex, succeed);
            } else if (jsonResponse.getSessionId().equals("takePhoto")) {
                // A missing tag reads as 0 and takes the end branch.
                int responseTag = jsonResponse.json.optInt("tagPhoto");
                // Tag 1028 marks the start of taking the photo.
                if (responseTag == 1028) {
                    this.progressDelegate.onTakePhotoStart();
                } else {
                    // Firmware info comes from the shared configuration and may be null.
                    HZFirmwareInfoModel infoModel = HZCameraConfigure.sharedConfigure().getCurrentFirmwareInfo();
                    // Unknown or 2.6.0 firmware: wait briefly before reporting the end.
                    if (infoModel == null || TextUtils.isEmpty(infoModel.mFirmwareVersion) ||
                            infoModel.mFirmwareVersion.startsWith("2.6.0")) {
                        try {
                            // Blocks the calling thread for 150 ms before reporting the end; if
                            // interrupted, it logs and reports the end anyway.
                            Thread.sleep(150L);
                            Log.w("HZCallback", "Wait finish taking photo.");
                        } catch (InterruptedException e) {
                            Log.w("HZCallback", "Wait finish taking photo failed.");
                        }
                    }
                    this.progressDelegate.onTakePhotoEnd();
                    return true;
                }
            }
        }

        return false;
    }
}
