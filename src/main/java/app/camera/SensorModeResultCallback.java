/*
 * Stores the sensor mode from a reply on the controller and forwards it to the next callback.
 */
package app.camera;

import com.melsatra.insta360.basecamera.camera.BaseCameraController;

public class SensorModeResultCallback implements BaseCameraController.OooOOo0 {
    public final BaseCameraController controller;
    public final BaseCameraController.OooOOo0 next;

    public SensorModeResultCallback(BaseCameraController controller, BaseCameraController.OooOOo0 next) {
        this.controller = controller;
        this.next = next;
    }

    @Override
    public void OooO0O0(int errorCode, int sensorMode) {
        if (errorCode == 0) {
            this.controller.OooOo0O = sensorMode;
        } else {
            // 获取失败时，模式置为 -1
            this.controller.OooOo0O = -1;
        }

        // next always receives error code 0, so a failed read shows up only as the stored mode -1.
        if (this.next != null) {
            this.next.OooO0O0(0, this.controller.OooOo0O);
        }
    }
}
