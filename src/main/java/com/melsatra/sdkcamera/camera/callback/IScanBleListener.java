/*
 * Receives BLE scan events: whether the scan started, devices reported while scanning, and the
 * final device list.
 */
package com.melsatra.sdkcamera.camera.callback;

import com.ixreno.core.data.BleDevice;

import java.util.List;

public interface IScanBleListener {

    void onScanStartSuccess();

    void onScanStartFail();

    void onScanning(BleDevice information);

    void onScanFinish(List<BleDevice> list);

}
