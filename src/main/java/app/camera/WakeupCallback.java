/*
 * Tracks the result of starting the BLE advertisement that wakes a camera. Success sets
 * wakeUpState to WORKING and failure sets it to IDLE. Each outcome is logged and passed to the
 * camera's wakeUpListener when one is set.
 */
package app.camera;

import android.bluetooth.le.AdvertiseSettings;

import com.ixreno.core.callback.AdvertiseStartListener;
import com.melsatra.insta360.basecamera.camera.BaseCamera;

public class WakeupCallback implements AdvertiseStartListener {
    public final BaseCamera camera;

    public WakeupCallback(BaseCamera camera) {
        this.camera = camera;
    }

    @Override
    public void onSuccess(AdvertiseSettings advertiseSettings) {
        BaseCamera.logger.sd("wakeupSuccess");
        this.camera.wakeUpState = BaseCamera.WakeUpState.WORKING;
        if (this.camera.wakeUpListener != null) {
            this.camera.wakeUpListener.onWakeUpSuccess();
        }
    }

    @Override
    public void onFailure(int errorCode) {
        // The advertiser's error code reaches onWakeUpFail unchanged.
        BaseCamera.logger.sd("wakeupError, error: " + errorCode);
        this.camera.wakeUpState = BaseCamera.WakeUpState.IDLE;
        if (this.camera.wakeUpListener != null) {
            this.camera.wakeUpListener.onWakeUpFail(errorCode);
        }
    }
}
