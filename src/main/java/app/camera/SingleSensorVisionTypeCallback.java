/*
 * Handles the reply to a single-sensor vision type change. On a nonzero error code it logs, then
 * calls setVisionType with the value given at construction, on the entry reached through
 * controller.OooOOO for this index. There is no next callback, so success is silent.
 */
package app.camera;

import com.melsatra.insta360.basecamera.camera.BaseCameraController;

public class SingleSensorVisionTypeCallback implements BaseCameraController.OooOooO {
    public final BaseCameraController controller;
    public final int index;
    public final int visionType;

    public SingleSensorVisionTypeCallback(BaseCameraController controller, int index, int visionType) {
        this.controller = controller;
        this.index = index;
        this.visionType = visionType;
    }

    @Override
    public void OooOO0o(int errorCode) {
        if (errorCode != 0) {
            BaseCameraController.OooooOo.sw("setCameraSingleSensorVisionType failed, errorCode: " + errorCode);
            this.controller.OooOOO.a(this.index).setVisionType(this.visionType);
        }
    }
}
