// Stand-in for the BLE library's BleManager (called com.a.a.a_2 in the first commit): an LE scan on
// the platform's BluetoothLeScanner for a given time; each device is reported once (by address),
// and all found ones when the time is up or the scan is cancelled.
package com.ixreno.core;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.Handler;
import android.os.Looper;

import com.ixreno.core.callback.BleScanCallback;
import com.ixreno.core.data.BleDevice;
import com.ixreno.core.util.Logger;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Holds the running Scan in one field guarded by the singleton's lock. scan replaces that Scan,
 * and a main-looper timeout or onScanFailed ends it through cancelScan, which clears the field
 * before stopping so that late results from the old callback are dropped.
 */
public class BleManager {
    private static final BleManager instance = new BleManager();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Scan scan;

    public static BleManager getInstance() {
        return instance;
    }

    public BluetoothAdapter getBluetoothAdapter() {
        return BluetoothAdapter.getDefaultAdapter();
    }

    /** Scans for timeoutMillis; a scan already running is ended first. */
    public synchronized void scan(long timeoutMillis, BleScanCallback callback) {
        cancelScan();
        BluetoothAdapter adapter = getBluetoothAdapter();
        BluetoothLeScanner scanner = adapter == null || !adapter.isEnabled() ? null : adapter.getBluetoothLeScanner();
        if (scanner == null) {
            Logger.error("Bluetooth is off, no scan");
            callback.onScanStarted(false);
            return;
        }
        scan = new Scan(scanner, callback);
        callback.onScanStarted(true);
        scanner.startScan(null, new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build(), scan);
        handler.postDelayed(this::cancelScan, timeoutMillis);
    }

    public synchronized void cancelScan() {
        Scan running = scan;
        scan = null;
        handler.removeCallbacksAndMessages(null);
        if (running != null) {
            running.scanner.stopScan(running);
            running.callback.onScanFinished(new ArrayList<>(running.found.values()));
        }
    }

    private final class Scan extends ScanCallback {
        final BluetoothLeScanner scanner;
        final BleScanCallback callback;
        final Map<String, BleDevice> found = new LinkedHashMap<>();

        Scan(BluetoothLeScanner scanner, BleScanCallback callback) {
            this.scanner = scanner;
            this.callback = callback;
        }

        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            BleDevice device = new BleDevice(result);
            synchronized (BleManager.this) {
                if (scan != this || found.containsKey(device.getMac())) {
                    return;
                }
                found.put(device.getMac(), device);
            }
            callback.onScanning(device);
        }

        @Override
        public void onScanFailed(int errorCode) {
            Logger.error("scan failed " + errorCode);
            cancelScan();
        }
    }
}
