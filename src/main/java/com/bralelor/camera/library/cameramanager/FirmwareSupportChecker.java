/*
 * Builds the set of supported photo modes from a firmware-info result and passes it to an
 * ISupportedTakingPhotoModesResult. The set given to the constructor is filled in place, so the
 * caller's set and the reported set are the same object. On success the firmware's listed modes
 * are added, plus mode 2 for qualifying versions. On failure the set is reported as it stands.
 */
package com.bralelor.camera.library.cameramanager;

import android.text.TextUtils;
import android.util.Log;

import com.bralelor.camera.library.command.CameraUtils;

import java.util.ArrayList;
import java.util.HashSet;

final class FirmwareSupportChecker implements HZCameraConfigure.IFirmwareInfoReceived {
    final HashSet supportedModes;
    final HZCameraSettings.ISupportedTakingPhotoModesResult modesResult;

    FirmwareSupportChecker(HashSet supportedModes, HZCameraSettings.ISupportedTakingPhotoModesResult modesResult) {
        this.supportedModes = supportedModes;
        this.modesResult = modesResult;
    }

    @Override
    public void onFirmwareInfoReceived(HZFirmwareInfoModel firmwareInfo) {
        ArrayList<Integer> modes = firmwareInfo.supportedModes;
        if (modes != null) {
            // A null mode list adds nothing, and repeated values collapse in the HashSet.
            supportedModes.addAll(modes);
        }
        // Mode 2 is added when the prefix is "1" and the version equals or exceeds "1.4.0", or the
        // prefix is "2" and it equals or exceeds "2.3.4". An empty or null version skips the
        // check.
        if (!TextUtils.isEmpty(firmwareInfo.mFirmwareVersion)) {
            // Check firmware version for feature-specific support
            if ((HZFirmwareManager.extractVersionPrefix(firmwareInfo.mFirmwareVersion).equals("1") &&
                    (CameraUtils.isVersionGreater(firmwareInfo.mFirmwareVersion, "1.4.0") ||
                            "1.4.0".equals(firmwareInfo.mFirmwareVersion))) ||
                    HZFirmwareManager.extractVersionPrefix(firmwareInfo.mFirmwareVersion).equals("2") &&
                            (CameraUtils.isVersionGreater(firmwareInfo.mFirmwareVersion, "2.3.4") ||
                                    "2.3.4".equals(firmwareInfo.mFirmwareVersion))) {
                supportedModes.add(2);
            }
        }
        modesResult.onSupported(supportedModes);  // Callback with updated supported modes
    }

    @Override
    public void onFailed(HZCameraEvent event, int errorCode) {
        Log.e("HZCameraSettings", "Load support mode failed.");
        modesResult.onSupported(supportedModes);  // Callback with current supported modes if failed
    }
}
