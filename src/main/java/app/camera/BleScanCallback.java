package app.camera;

import android.text.TextUtils;

import com.a.a.d.b_2;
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
        if (success) {
            // The scan state changes before the listener runs, on success and on failure alike.
            this.camera.OooO0oO_2 = BaseCamera.OooO0oO.STARTING;
            if (this.camera.OooOOo != null) {
                this.camera.OooOOo.onScanStartSuccess();
            }
        } else {
            this.camera.OooO0oO_2 = BaseCamera.OooO0oO.IDLE;
            if (this.camera.OooOOo != null) {
                this.camera.OooOOo.onScanStartFail();
            }
        }
    }

    @Override
    public void onScanning(b_2 bleDevice) {
        // Devices whose a() or b() is empty are dropped without notice.
        if (!TextUtils.isEmpty(bleDevice.a()) && !TextUtils.isEmpty(bleDevice.b())
                && this.camera.OooOOo != null) {
            this.camera.OooOOo.onScanning(bleDevice);
        }
    }

    @Override
    public void onScanFinished(List<b_2> bleDeviceList) {
        // Finishing always returns the state to IDLE, even with no listener.
        this.camera.OooO0oO_2 = BaseCamera.OooO0oO.IDLE;
        if (this.camera.OooOOo != null) {
            this.camera.OooOOo.onScanFinish(bleDeviceList);
        }
    }
}
