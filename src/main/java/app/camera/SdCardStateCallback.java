/*
 * On a successful reply, reports the controller's SD card state to the OoooOO0 listener. The error
 * code is then passed on to the next callback in every case.
 */
package app.camera;

import com.melsatra.insta360.basecamera.camera.BaseCameraController;

public class SdCardStateCallback implements BaseCameraController.OooOOOo {
    public final BaseCameraController controller;
    public final BaseCameraController.OooOOOo next;

    public SdCardStateCallback(BaseCameraController controller, BaseCameraController.OooOOOo next) {
        this.controller = controller;
        this.next = next;
    }

    @Override
    public void OooO0Oo(int errorCode) {
        if (errorCode == 0) {
            if (this.controller.OoooOO0 != null) {
                // OooO() is read once, and that one value fills both state arguments.
                int state = this.controller.OooO();
                this.controller.OoooOO0.onCameraSDCardStateChanged(this.controller.OooO00o, state, state);
            }
        }

        if (this.next != null) {
            this.next.OooO0Oo(errorCode);
        }
    }
}
