package com.bravador.components.camera;

import com.bralelor.camera.library.cameramanager.HZCameraEvent;
import com.bralelor.camera.library.cameramanager.HZCameraSettings;
import com.bralelor.camera.library.cameramanager.HZSystemInfoModel;
import com.bravador.components.base.api.ProgressListener;

public final class BatteryInfoCallback implements HZCameraSettings.HZIReadSystemInfoCallback {
    final  ProgressListener callback;

    BatteryInfoCallback(ProgressListener callback) {
        this.callback = callback;
    }

    @Override
    public void onSystemInfoReceived(HZSystemInfoModel model) {
        // The camera reports a percent, handed on as the fraction the other cameras report (76
        // becomes 0.76). -1 means no system info model arrived.
        float percent = model != null ? model.mBatteryPercent / 100f : -1.0F;
        this.callback.onProgress(percent);
    }
    @Override
    public void onSucceed(HZCameraEvent event) {
    };
    /**
     * Success and failure events are ignored, so when reading fails the listener gets no call at
     * all.
     */
    @Override
    public void onFailed(HZCameraEvent event, int errorCode) {
    };
}
