/*
 * Relays exposure, gyro and video callbacks from the preview source to the listener held by a
 * BaseCameraController. A callback is passed on only while the controller's OooOo0o status equals
 * OPENED and a listener in OoooO0O is set. Both fields are reread on every call, so a status or
 * listener change takes effect with the next callback. Data arriving at other times is dropped,
 * not queued.
 */
package app.camera;

import com.melsatra.camera.listener.ICameraPreviewListener;
import com.melsatra.insta360.basecamera.camera.BaseCamera;
import com.melsatra.insta360.basecamera.camera.BaseCameraController;
import com.melsatra.onestream.Gyro.OneGyroField;

import java.util.List;

public class PreviewForwarder implements ICameraPreviewListener {

    public final BaseCameraController controller;

    public PreviewForwarder( BaseCameraController baseCameraController) {
        this.controller = baseCameraController;
    }

    @Override // com.melsatra.camera.listener.ICameraPreviewListener
    public void onExposureData( double exposureValue,  long timestamp) {
        BaseCameraController controller = this.controller;
        // Callbacks that arrive before the preview opens, or after it leaves OPENED, are silently
        // discarded.
        if (controller.OooOo0o != BaseCamera.PreviewStatus.OPENED) {
            return;
        }
        BaseCameraController.IPreviewStatusChangedListener listener = controller.OoooO0O;
        // The listener may be unset even while the preview is open, and the null check keeps that
        // case from throwing.
        if (listener != null) {
            listener.onExposureData(exposureValue, timestamp);
        }
    }

    @Override // com.melsatra.camera.listener.ICameraPreviewListener
    public void onGyroData( List<OneGyroField> gyroData) {
        BaseCameraController controller = this.controller;
        if (controller.OooOo0o != BaseCamera.PreviewStatus.OPENED) {
            return;
        }
        BaseCameraController.IPreviewStatusChangedListener listener = controller.OoooO0O;
        if (listener != null) {
            listener.onGyroData(gyroData);
        }
    }

    @Override // com.melsatra.camera.listener.ICameraPreviewListener
    public void onVideoData( byte[] data,  int offset,  int length,  long timestamp) {
        BaseCameraController controller = this.controller;
        if (controller.OooOo0o != BaseCamera.PreviewStatus.OPENED) {
            return;
        }
        BaseCameraController.IPreviewStatusChangedListener listener = controller.OoooO0O;
        if (listener != null) {
            // The same array reference is handed on, so the listener should read only length bytes
            // starting at offset.
            listener.onVideoData(data, offset, length, timestamp);
        }
    }
}
