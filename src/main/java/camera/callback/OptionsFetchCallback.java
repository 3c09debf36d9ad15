/*
 * Runs when fetchAllOptions finishes and tells each registered callback the connection state that
 * CameraChangedRelay captured when the fetch began. Each notification is posted through the
 * manager's 肌緭, as the relay does. A connect notice is followed by SD card, storage and battery
 * values read from InstaCameraManager when the posted lambda runs.
 */
package camera.callback;

import com.melsatra.insta360.basecamera.camera.BaseCameraController;
import com.melsatra.sdkcamera.camera.callback.ICameraChangedCallback;

public class OptionsFetchCallback implements BaseCameraController.IFetchOptionsListener {
    public final CameraChangedRelay owner;
    /**
     * True when the camera was READY at the moment the fetch was started.
     */
    public final boolean connected;

    public OptionsFetchCallback(CameraChangedRelay relay, boolean connect) {
        owner = relay;
        connected = connect;
    }

    @Override
    public void onFetchOptionsResult(int errorCode) {
        for (ICameraChangedCallback callback : owner.cameraManager.刻槒唱镧詴) {
            owner.cameraManager.肌緭.post(() -> {
                notifyCallback(callback, connected);
            });
        }
    }

    /**
     * Status goes first so callbacks know the connection state before the extra values arrive; a
     * disconnect sends only the status.
     */
    private void notifyCallback(ICameraChangedCallback callback, boolean statusChanged) {
        callback.onCameraStatusChanged(statusChanged);
        if (statusChanged) {
            callback.onCameraSDCardStateChanged(owner.cameraManager.isSdCardEnabled());
            callback.onCameraStorageChanged(owner.cameraManager.getCameraStorageFreeSpace(), owner.cameraManager.getCameraStorageTotalSpace());
            callback.onCameraBatteryUpdate(owner.cameraManager.getCameraCurrentBatteryLevel(), owner.cameraManager.isCameraCharging());
        }
    }
}
