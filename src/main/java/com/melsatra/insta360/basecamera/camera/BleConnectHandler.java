/*
 * Reacts to BLE connection events for one camera and one device, passing a successful link on to
 * the camera's connection start and turning failures during opening into a delayed reconnect. Each
 * failure or success callback first checks that the event concerns the camera's current device and
 * returns otherwise. Retries are gated by the retrying flag, so several failure callbacks arriving
 * together schedule a single reconnect.
 */
package com.melsatra.insta360.basecamera.camera;

import android.bluetooth.BluetoothGatt;

import com.ixreno.core.BleManager;
import com.ixreno.core.data.BleDevice;
import com.melsatra.camera.listener.IBleConnectListener;

import java.util.concurrent.atomic.AtomicBoolean;

public class BleConnectHandler implements IBleConnectListener {
    public final BaseCamera camera;
    public final BleDevice device;
    // ensures only one retry gets scheduled
    public AtomicBoolean retrying;

    public BleConnectHandler(BaseCamera camera, BleDevice device) {
        this.camera = camera;
        this.device = device;
        retrying = new AtomicBoolean(false);
    }

    private void connectDevice(BleDevice device) {
        BaseCamera.connectBle(camera, device, true);
    }

    public final void retryConnect() {
        if (retrying.get()) {
            return;
        }
        // Set before disconnecting, so a callback fired by the disconnect below, such as
        // onDisConnected, returns early instead of scheduling a second retry.
        retrying.set(true);
        BaseCamera.logger.sd("Ble Connect Retry, name: " + device.getName() + ", mac: " + device.getMac());
        camera.bleDevice.disConnectBle();
        BleManager.getInstance().o();
        // Waits 1500 ms on the camera's handler, then reconnects the device this handler was built
        // with, not the device reported by the failing callback.
        camera.handler.postDelayed(() -> connectDevice(device), 1500L);
    }

    /**
     * 连接相机 Ble 失败
     */
    @Override
    public void onConnectFail(BleDevice bleDevice, com.a.a.e.a_2 dataException) {
        BaseCamera.logger.sd("onConnectFail, exception: " + dataException);
        if (!camera.isCurrentDevice(bleDevice, "Ble onConnectFail")) {
            return;
        }
        // Only failures while the camera is OPENING are recorded in camera.errors and retried; in
        // any other status the failure is just logged.
        if (camera.status == BaseCamera.CameraStatus.OPENING) {
            camera.errors.add(dataException);
            retryConnect();
        }
    }

    /**
     * 已连接相机 Ble
     */
    @Override
    public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
        // Priority is requested before the current-device check, so it is also requested for a
        // device that is no longer current.
        boolean priority = BleManager.getInstance().requestConnectionPriority(bleDevice, 1);
        BaseCamera.logger.sd("onConnectSuccess, status " + status + ", requestPriority = " + priority);
        if (!camera.isCurrentDevice(bleDevice, "Ble onConnectSuccess")) {
            return;
        }
        // Hands the connected device to BaseCamera.startConnection to continue the opening
        // sequence.
        BaseCamera.startConnection(camera, bleDevice);
    }

    /**
     * 连接相机 Ble 断开
     */
    @Override
    public void onDisConnected(boolean isActiveDisConnected, BleDevice bleDevice, BluetoothGatt gatt, int status) {
        BaseCamera.logger.sd("onDisConnected, isActiveDisConnected = " + isActiveDisConnected + ", status = " + status);
        // Checks this handler's own device rather than the bleDevice argument.
        if (!camera.isCurrentDevice(device, "Ble onDisConnected")) {
            return;
        }
        if (camera.status == BaseCamera.CameraStatus.OPENING) {
            retryConnect();
        }
    }

    /**
     * 连接相机 Ble 开始
     */
    @Override
    public void onStartConnect() {
        BaseCamera.logger.sd("onStartConnect, name: " + device.getName() + ", mac: " + device.getMac());
    }

    /**
     * 连接相机 Ble 启动失败
     */
    @Override
    public void onStartFailed() {
        BaseCamera.logger.sd("onStartFailed, name: " + device.getName() + ", mac: " + device.getMac());
        if (!camera.isCurrentDevice(device, "Ble onStartFailed")) {
            return;
        }
        if (camera.status == BaseCamera.CameraStatus.OPENING) {
            retryConnect();
        }
    }
}
