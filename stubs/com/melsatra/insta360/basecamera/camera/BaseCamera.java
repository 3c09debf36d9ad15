// Stand-in for the camera SDK's camera object: one connected camera, its link type and state; its
// BLE part scans with the BLE library and wakes a camera by advertising its serial.
package com.melsatra.insta360.basecamera.camera;

import android.bluetooth.BluetoothAdapter;

import app.camera.BleScanCallback;
import app.camera.WakeupCallback;

import com.ixreno.core.BleManager;
import com.ixreno.core.advertise.BleAdvertiser;
import com.ixreno.core.callback.AdvertiseStopListener;
import com.melsatra.insta360.basecamera.log.CameraLogger;
import com.melsatra.sdkcamera.camera.callback.IScanBleListener;

public class BaseCamera {
    public enum ConnectType { NONE, USB, WIFI, BLE }

    private final ConnectType connectType;
    private final String host;
    private volatile boolean ready;
    private volatile String cameraType;
    private volatile int batteryLevel;
    private volatile boolean charging;

    public BaseCamera(ConnectType connectType, String host) {
        this.connectType = connectType;
        this.host = host;
    }

    public ConnectType getConnectType() {
        return connectType;
    }

    public String getHost() {
        return host;
    }

    /** "http://host:" — the firmware upload URL is this, the port and the upload path. */
    public String getCameraHost() {
        int colon = host.lastIndexOf(':');
        return "http://" + (colon < 0 ? host : host.substring(0, colon)) + ":";
    }

    public int getPort() {
        int colon = host.lastIndexOf(':');
        return colon < 0 ? 80 : Integer.parseInt(host.substring(colon + 1));
    }

    public String getFirmwareUploadPath() {
        return "/firmware/upload";
    }

    public int getBatteryLevel() {
        return batteryLevel;
    }

    public boolean isCharging() {
        return charging;
    }

    public void setPowerState(int batteryLevel, boolean charging) {
        this.batteryLevel = batteryLevel;
        this.charging = charging;
    }

    public boolean isReady() {
        return ready;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public String getCameraType() {
        return cameraType;
    }

    public void setCameraType(String cameraType) {
        this.cameraType = cameraType;
    }

    // Added by the media part for the preview profiles (camera/preview): firmware version and lens offset.
    private String fwVersion = "";
    private String mediaOffset = "";

    public String getFWVersion() {
        return fwVersion;
    }

    public String getMediaOffset() {
        return mediaOffset;
    }

    public void setCameraInfo(String fwVersion, String mediaOffset) {
        this.fwVersion = fwVersion;
        this.mediaOffset = mediaOffset;
    }

    // BLE scan and wake-up (the callbacks in app.camera set the states and call the listeners).
    public static final CameraLogger logger = CameraLogger.getLogger(BaseCamera.class);

    public enum ScanState { IDLE, STARTING }

    /** What the camera is shooting. */
    public enum CaptureType {
        IDLE, NORMAL_CAPTURE, HDR_CAPTURE, NIGHT_SCENE, INTERVAL_SHOOTING, BURST, NORMAL_PANO_CAPTURE, HDR_PANO_CAPTURE,
        STARLAPSE_SHOOTING, NORMAL_RECORD, SUPER_RECORD, HDR_RECORD, INTERVAL_RECORD, BULLET_TIME, TIMELAPSE,
        STATIC_TIMELAPSE, TIME_SHIFT, SLOW_MOTION, SELFIE_RECORD, LOOPER_RECORDING, MOVIE_RECORD, FPV_RECORD
    }

    public enum WakeUpState { IDLE, WORKING }

    public interface IWakeUpListener {
        void onWakeUpSuccess();

        void onWakeUpFail(int errorCode);
    }

    public volatile ScanState scanState = ScanState.IDLE;
    public volatile WakeUpState wakeUpState = WakeUpState.IDLE;
    public volatile IScanBleListener scanBleListener;
    public volatile IWakeUpListener wakeUpListener;
    private BleAdvertiser wakeUpAdvertiser;

    public void setScanListener(IScanBleListener listener) {
        scanBleListener = listener;
    }

    public boolean isScanIdle() {
        return scanState == ScanState.IDLE;
    }

    /** Scans for timeout ms; ignored while a scan runs. */
    public void startScan(long timeout) {
        if (isScanIdle()) {
            BleManager.getInstance().scan(timeout, new BleScanCallback(this));
        }
    }

    public void stopScan() {
        BleManager.getInstance().cancelScan();
    }

    /**
     * Advertises the wake-up beacon for the camera whose serial is deviceId: the beacon's UUID ends
     * with the serial's last 6 characters; wakeUpType selects the beacon's manufacturer id.
     */
    public synchronized void startWakeUpBle(CameraType cameraType, String deviceId, byte wakeUpType) {
        stopWakeUpBle();
        BluetoothAdapter adapter = BleManager.getInstance().getBluetoothAdapter();
        if (adapter == null || !adapter.isEnabled() || deviceId == null || deviceId.length() < 6) {
            new WakeupCallback(this).onFailure(android.bluetooth.le.AdvertiseCallback.ADVERTISE_FAILED_FEATURE_UNSUPPORTED);
            return;
        }
        logger.sd("startWakeUpBle " + cameraType + " " + deviceId);
        wakeUpAdvertiser = new BleAdvertiser(adapter.getBluetoothLeAdvertiser());
        wakeUpAdvertiser.startAdvertising(wakeUpType, deviceId.substring(deviceId.length() - 6), (byte) -59,
                new WakeupCallback(this));
    }

    public synchronized void stopWakeUpBle() {
        if (wakeUpAdvertiser != null) {
            wakeUpAdvertiser.stopAdvertising(new AdvertiseStopListener() { // the beacon is off
                public void onSuccess(android.bluetooth.le.AdvertiseSettings settings) {
                    wakeUpState = WakeUpState.IDLE;
                }

                public void onFailure(int errorCode) {
                }
            });
            wakeUpAdvertiser = null;
        }
    }
}
