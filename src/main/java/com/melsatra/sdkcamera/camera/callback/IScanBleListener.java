package com.melsatra.sdkcamera.camera.callback;

import com.camera.ble.scan.AlgorithmEffectHandler;

import java.util.List;

/**
 * Callbacks for a BLE scan; onScanFinish receives results as one list.
 */
public interface IScanBleListener {

    void onScanStartSuccess();

    void onScanStartFail();

    void onScanning(AlgorithmEffectHandler information);

    void onScanFinish(List<AlgorithmEffectHandler> list);

}
