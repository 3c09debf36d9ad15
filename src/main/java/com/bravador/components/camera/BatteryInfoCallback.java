package com.bravador.components.camera;

import com.bralelor.camera.library.cameramanager.HZCameraEvent;
import com.bralelor.camera.library.cameramanager.HZCameraSettings;
import com.bralelor.camera.library.cameramanager.HZSystemInfoModel;
import com.bravador.components.base.a.ProgressListener;

public final class BatteryInfoCallback implements HZCameraSettings.HZIReadSystemInfoCallback {
    final  ProgressListener callback;

    BatteryInfoCallback(ProgressListener callback) {
        this.callback = callback;
    }

    @Override
    public void onSystemInfoReceived(HZSystemInfoModel model) {
        // -1 means no system info model arrived.
        float percent = model != null ? model.mBatteryPercent : -1.0F;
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
