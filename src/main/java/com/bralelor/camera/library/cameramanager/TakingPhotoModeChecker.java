/*
 * Decides whether one photo mode is supported once the supported-mode set arrives through
 * onSupported. On every path it calls the stored HZIIsTakingPhotoModeSupported exactly once with
 * the verdict.
 */
package com.bralelor.camera.library.cameramanager;

import java.util.HashSet;

class TakingPhotoModeChecker implements HZCameraSettings.ISupportedTakingPhotoModesResult {
    final HZCameraStateModel.HZTakingPhotoMode mode;
    final HZCameraSettings.HZIIsTakingPhotoModeSupported supportedCallback;

    TakingPhotoModeChecker(HZCameraSettings settings, HZCameraStateModel.HZTakingPhotoMode mode, HZCameraSettings.HZIIsTakingPhotoModeSupported supportedCallback) {
        this.mode = mode;
        this.supportedCallback = supportedCallback;
    }

    @Override
    public void onSupported(HashSet<Integer> supportedModes) {
        // A null set gives false for every mode, kBLC included.
        if (supportedModes == null) {
            // The modes could not be determined
            supportedCallback.isModeSupported(false);
            return;
        }
        if (mode == HZCameraStateModel.HZTakingPhotoMode.kBLC) {
            // BLC counts as supported when either mode value 3 or 2 is reported
            if (supportedModes.contains(3) ||
                    supportedModes.contains(2)) {
                supportedCallback.isModeSupported(true);
            } else {
                supportedCallback.isModeSupported(false);
            }
        } else {
            // Other modes match only their own value.
            boolean isSupported = supportedModes.contains(mode.getValue());
            // For example, a mode whose getValue is 1 is supported only if the set contains 1,
            // even when 2 or 3 are present.
            supportedCallback.isModeSupported(isSupported);
        }
    }
}
