package com.bralelor.camera.library.cameramanager;

import android.util.Log;

import com.bralelor.camera.library.handler.CommandResultHandler;
import com.bralelor.camera.library.command.TakePhotoTypeCommand;

import java.util.HashSet;

/**
 * Chooses the mode value to send from the reported modes, then sends it as a TakePhotoTypeCommand.
 */
class TakingPhotoModeSetter implements HZCameraSettings.ISupportedTakingPhotoModesResult {
    final HZCameraStateModel.HZTakingPhotoMode mode;
    final HZICommandCommonResultCallback commandCallback;
    final HZCameraSettings settings;

    TakingPhotoModeSetter(HZCameraSettings settings,
                          HZCameraStateModel.HZTakingPhotoMode mode,
                          HZICommandCommonResultCallback commandCallback) {
        this.settings = settings;
        this.mode = mode;
        this.commandCallback = commandCallback;
    }

    @Override
    public void onSupported(HashSet<Integer> supportedModes) {
        // Determine the photo mode based on the intended mode and its support
        final int DEFAULT = 1;
        final int BLC = 3;
        int modeToSet = mode.getValue();
        if (supportedModes != null) {
            if (mode == HZCameraStateModel.HZTakingPhotoMode.kBLC &&
                    supportedModes.contains(BLC)) {
                modeToSet = BLC;
            }

            // Example: kBLC with only {1, 2} reported keeps its own value, then drops to 1 unless
            // that value is in the set.
            if (!supportedModes.contains(modeToSet)) {
                // Fallback to normal mode if the desired mode is not supported
                modeToSet = DEFAULT;
                Log.w("HZCameraSettings", "Unsupported mode, using normal mode.");
            }
        } else {
            // If supported modes cannot be determined, default to normal mode
            modeToSet = DEFAULT;
        }
        // Execute the command to set the taking photo mode
        TakePhotoTypeCommand command = new TakePhotoTypeCommand(modeToSet);
        // Also sent after a fallback, so the callback reports the result for the substituted mode,
        // not a failure for the requested one.
        settings.commandSender.sendCommand(command, new CommandResultHandler(commandCallback));
    }
}
