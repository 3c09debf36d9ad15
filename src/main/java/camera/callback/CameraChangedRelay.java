/*
 * Forwards events from a BaseCamera to each callback in cameraManager.刻槒唱镧詴, wrapping every
 * notification in a lambda posted through cameraManager.肌緭 instead of calling it directly. When a
 * status change crosses the READY boundary it starts a full options fetch, and
 * OptionsFetchCallback sends the connect or disconnect notice once that fetch finishes. SD card
 * events are forwarded only when usability flips. Battery, storage and sensor values are read
 * inside the posted lambda, so they reflect the camera when the post runs. Capture, authorization,
 * check, sync, temperature, exposure and rotation events are accepted and dropped.
 */
package camera.callback;

import com.melsatra.insta360.basecamera.camera.BaseCamera;
import com.melsatra.insta360.basecamera.camera.IBaseCameraChangedCallback;
import com.melsatra.sdkcamera.camera.InstaCameraManager;
import com.melsatra.sdkcamera.camera.callback.ICameraChangedCallback;

public class CameraChangedRelay implements IBaseCameraChangedCallback {

    /**
     * Shared with OptionsFetchCallback, which reaches the callback set and the poster through its
     * owner field.
     */
    public final InstaCameraManager cameraManager;

    public CameraChangedRelay(InstaCameraManager manager) {
        cameraManager = manager;
    }

    @Override
    public void onCameraBatteryLow(BaseCamera camera) {
        for (ICameraChangedCallback callback : cameraManager.刻槒唱镧詴) {
            cameraManager.肌緭.post(() -> {
                callback.onCameraBatteryLow();
            });
        }
    }

    @Override
    public void onCameraStatusChanged(BaseCamera camera, BaseCamera.CameraStatus status, int errorCode) {
        // XOR is true only when exactly one of the reported status and the camera's current status
        // is READY. For example, status READY with current status ERROR triggers a fetch, while
        // READY with READY, or two non-READY values, does not.
        if (status == BaseCamera.CameraStatus.READY ^ camera.getCameraStatus() == BaseCamera.CameraStatus.READY) {
            // The connected flag is fixed now, from the current status, and is what every callback
            // later receives, whatever the status is when the fetch completes.
            camera.fetchAllOptions(new OptionsFetchCallback(this, camera.getCameraStatus() == BaseCamera.CameraStatus.READY));
        }

        // Checked separately from the READY test, so one event can both start a fetch and report a
        // connect error.
        if (camera.getCameraStatus() == BaseCamera.CameraStatus.ERROR) {
            for (ICameraChangedCallback callback : cameraManager.刻槒唱镧詴) {
                cameraManager.肌緭.post(() -> callback.onCameraConnectError(errorCode));
            }
        }
    }

    @Override
    public void onCameraCaptureStatusChanged(BaseCamera camera, BaseCamera.CaptureType captureType) {
    }

    @Override
    public void onCameraAuthorizationStateChanged(BaseCamera camera, int status) {
    }

    @Override
    public void onCameraCheckStart(BaseCamera camera, String serial) {
    }

    @Override
    public void onCameraSyncStatusChanged(BaseCamera camera, BaseCamera.CameraSyncStatus syncStatus, int type) {
    }

    @Override
    public void onCameraSDCardStateChanged(BaseCamera camera, int oldState, int newState) {
        // state 0 means the SD card is usable
        if ((oldState == 0 ? true : false) ^ (newState == 0 ? true : false)) {
            // Forwards only when usability changes: old 0 and new 3 sends false, old 3 and new 0
            // sends true, and old 2 and new 3 sends nothing.
            for (ICameraChangedCallback callback : cameraManager.刻槒唱镧詴) {
                boolean sdcard_enabled = newState == 0 ? true : false;
                cameraManager.肌緭.post(() -> {
                    callback.onCameraSDCardStateChanged(sdcard_enabled);
                });
            }
        }
    }

    @Override
    public void onCameraTemperatureChanged(BaseCamera camera, int currentTemperature) {
    }

    @Override
    public void onCameraExposureUpdate(BaseCamera camera, int apertureNumber) {
    }

    @Override
    public void onCameraStorageChanged(BaseCamera camera) {
        for (ICameraChangedCallback callback : cameraManager.刻槒唱镧詴) {
            cameraManager.肌緭.post(() -> {
                // Free and total space are read when the posted lambda runs, not when the event
                // arrived.
                callback.onCameraStorageChanged(camera.getStorageFreeSpace(), camera.getStorageTotalSpace());
            });
        }
    }

    @Override
    public void onCameraBatteryUpdate(BaseCamera camera) {
        for (ICameraChangedCallback callback : cameraManager.刻槒唱镧詴) {
            cameraManager.肌緭.post(() -> {
                callback.onCameraBatteryUpdate(camera.getBatteryLevel(), camera.isCharging());
            });
        }
    }

    @Override
    public void onCameraLiveviewBeginRotate(BaseCamera camera) {
    }

    @Override
    public void onCameraSensorModeChanged(BaseCamera camera) {
        for (ICameraChangedCallback callback : cameraManager.刻槒唱镧詴) {
            cameraManager.肌緭.post(() -> {
                callback.onCameraSensorModeChanged(camera.getCameraSensorMode());
            });
        }
    }
}
