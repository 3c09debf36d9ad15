/*
 * Relays BLE scan events to a camera, keeping the camera's scanState in step and forwarding each
 * event to its scanBleListener when one is set. The listener is read from the camera on every
 * event, so it can be replaced or cleared while a scan runs.
 */
package app.camera;

import android.text.TextUtils;

import com.ixreno.core.data.BleDevice;
import com.melsatra.camera.listener.IBleScanListener;
import com.melsatra.insta360.basecamera.camera.BaseCamera;

import java.util.List;

public class BleScanCallback implements IBleScanListener {
    public final BaseCamera camera;

    public BleScanCallback(BaseCamera camera) {
        this.camera = camera;
    }

    @Override
    public void onScanStarted(boolean success) {
        // A started scan moves to STARTING; a failed start goes straight back to IDLE.
        if (success) {
            this.camera.scanState = BaseCamera.ScanState.STARTING;
            if (this.camera.scanBleListener != null) {
                this.camera.scanBleListener.onScanStartSuccess();
            }
        } else {
            this.camera.scanState = BaseCamera.ScanState.IDLE;
            if (this.camera.scanBleListener != null) {
                this.camera.scanBleListener.onScanStartFail();
            }
        }
    }

    @Override
    public void onScanning(BleDevice bleDevice) {
        // Devices lacking a name or a MAC are not reported while scanning.
        if (!TextUtils.isEmpty(bleDevice.getName()) && !TextUtils.isEmpty(bleDevice.getMac())
                && this.camera.scanBleListener != null) {
            this.camera.scanBleListener.onScanning(bleDevice);
        }
    }

    @Override
    public void onScanFinished(List<BleDevice> bleDeviceList) {
        // The state returns to IDLE even when no listener is set.
        this.camera.scanState = BaseCamera.ScanState.IDLE;
        if (this.camera.scanBleListener != null) {
            this.camera.scanBleListener.onScanFinish(bleDeviceList);
        }
    }
}
