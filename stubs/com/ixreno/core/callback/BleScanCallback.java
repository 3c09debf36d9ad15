// Stand-in for the BLE library's scan callback: the scan started (or not), each device found once,
// then the list of all found when the scan ends.
package com.ixreno.core.callback;

import com.ixreno.core.data.BleDevice;

import java.util.List;

public interface BleScanCallback {
    void onScanStarted(boolean success);

    void onScanning(BleDevice bleDevice);

    void onScanFinished(List<BleDevice> bleDeviceList);
}
