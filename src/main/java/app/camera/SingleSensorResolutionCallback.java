/*
 * Handles the reply to a single-sensor resolution change. On a nonzero error code it logs, then
 * calls setResolution with the value given at construction, on the entry reached through
 * controller.OooOOO for this index. There is no next callback, so success is silent.
 */
package app.camera;

import com.melsatra.insta360.basecamera.camera.BaseCameraController;

public class SingleSensorResolutionCallback implements BaseCameraController.OooOooO {
    public final BaseCameraController controller;
    public final int index;
    public final int resolution;

    public SingleSensorResolutionCallback(BaseCameraController controller, int index, int resolution) {
        this.controller = controller;
        this.index = index;
        this.resolution = resolution;
    }

    @Override
    public void OooOO0o(int errorCode) {
        if (errorCode != 0) {
            BaseCameraController.OooooOo.sw("setCameraSingleSensorResolution failed, errorCode: " + errorCode);
            this.controller.OooOOO.a(this.index).setResolution(this.resolution);
        }
    }
}
