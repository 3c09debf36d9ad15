/*
 * Handles the reply to a single-sensor flow state change. On a nonzero error code it logs, then
 * calls enableFlowState with the flag given at construction, on the entry reached through
 * controller.OooOOO for this index. The error code is then handed to next if one is set.
 */
package app.camera;

import com.melsatra.insta360.basecamera.camera.BaseCameraController;

public class SingleSensorFlowStateCallback implements BaseCameraController.OooOooO {
    public final BaseCameraController controller;
    public final int index;
    public final boolean enabled;
    public final BaseCameraController.OooOooO next;

    public SingleSensorFlowStateCallback(BaseCameraController controller, int index, boolean enabled, BaseCameraController.OooOooO next) {
        this.controller = controller;
        this.index = index;
        this.enabled = enabled;
        this.next = next;
    }

    @Override
    public void OooOO0o(int errorCode) {
        if (errorCode != 0) {
            BaseCameraController.OooooOo.sw("setCameraSingleSensorFlowstate failed, errorCode: " + errorCode);
            // A success leaves the entry untouched.
            this.controller.OooOOO.a(this.index).enableFlowState(this.enabled);
        }

        if (this.next != null) {
            this.next.OooOO0o(errorCode);
        }
    }
}
