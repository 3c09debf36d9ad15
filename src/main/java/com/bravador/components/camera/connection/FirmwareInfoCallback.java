/*
 * Receives the result of one firmware-info request started by FirmwareInfoReader.refresh and hands
 * the data back to that reader. startTime identifies the request, so the reader can drop older
 * results that arrive late. Only onFirmwareInfoReceived acts; the command's own success and
 * failure are ignored, so a failed read leaves the reader's previous info in place.
 */
package com.bravador.components.camera.connection;

import android.os.SystemClock;

import com.bralelor.camera.library.cameramanager.HZCameraEvent;
import com.bralelor.camera.library.cameramanager.HZCameraSettings;
import com.bralelor.camera.library.cameramanager.HZFirmwareInfoModel;
import com.bravador.components.base.logging.PanoramaLog;

public final class FirmwareInfoCallback implements HZCameraSettings.HZIReadFirmwareInfoCallback {

    private static final String LOG_TAG = "log_xhw";

    final FirmwareInfoReader reader;
    final long startTime;

    FirmwareInfoCallback(FirmwareInfoReader reader, long startTime) {
        this.reader = reader;
        this.startTime = startTime;
    }

    @Override
    public void onSucceed(HZCameraEvent event) {
        // do nothing
    }

    @Override
    public void onFailed(HZCameraEvent event, int errorCode) {
    }

    @Override
    public void onFirmwareInfoReceived(HZFirmwareInfoModel info) {
        // Logs milliseconds since the request was sent.
        PanoramaLog.debug(LOG_TAG, "getFirmwareInfo spendTime: " + ((SystemClock.elapsedRealtime() - this.startTime)));
        // A null model is dropped, leaving the cached info unchanged.
        if (info != null) {
            this.reader.storeInfo(this.startTime, info.mDeviceModel, info.mSNNumber, info.mFirmwareVersion);
        }
    }

}
