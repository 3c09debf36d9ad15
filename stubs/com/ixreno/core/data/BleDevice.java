// Stand-in for the BLE library's BleDevice (called com.a.a.d.b_2 in the first commit): one device a
// scan found, with its name, address, signal strength and advertisement bytes.
package com.ixreno.core.data;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanResult;

public class BleDevice {
    private final BluetoothDevice device;
    private final String name;
    private final int rssi;
    private final byte[] scanRecord;

    public BleDevice(ScanResult result) {
        device = result.getDevice();
        String recordName = result.getScanRecord() == null ? null : result.getScanRecord().getDeviceName();
        name = recordName != null ? recordName : device.getName();
        rssi = result.getRssi();
        scanRecord = result.getScanRecord() == null ? null : result.getScanRecord().getBytes();
    }

    public String getName() {
        return name;
    }

    public String getMac() {
        return device.getAddress();
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public int getRssi() {
        return rssi;
    }

    public byte[] getScanRecord() {
        return scanRecord;
    }
}
