/*
 * Handles the reply to setting a multi-video mode. It logs a failure, tells the supplied listener,
 * then may fire the controller's sensor-mode-changed event.
 */
package app.camera;

import com.melsatra.insta360.basecamera.camera.BaseCameraController;

public class MultiVideoModeCallback implements BaseCameraController.OooOoo {
    public final BaseCameraController controller;
    public final int mode;
    public final BaseCameraController.OooOoo listener;

    public MultiVideoModeCallback(BaseCameraController controller, int mode, BaseCameraController.OooOoo listener) {
        this.controller = controller;
        this.mode = mode;
        this.listener = listener;
    }

    @Override
    public void OooOO0O(int errorCode) {
        if (errorCode != 0) {
            BaseCameraController.OooooOo.sw("setMultiVideoMode failed, errorCode: " + errorCode);
            // On failure the field is set to this mode, so the comparison below is equal and no
            // change event fires.
            this.controller.OooOo0O = this.mode;
        }

        if (listener != null) {
            listener.OooOO0O(errorCode);
        }

        // On success, the event fires only when OooOo0O already differs from the requested mode.
        if (this.controller.OooOo0O != this.mode) {
            if (this.controller.OoooOO0 != null) {
                this.controller.OoooOO0.onCameraSensorModeChanged(this.controller.OooO00o);
            }
        }
    }
}
