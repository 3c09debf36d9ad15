/*
 * Handles the reply to a single-sensor dimension type change. On a nonzero error code it logs,
 * then calls setDimensionType with the value given at construction, on the entry reached through
 * controller.OooOOO for this index. The error code then goes to next if one is set.
 */
package app.camera;

import com.melsatra.insta360.basecamera.camera.BaseCameraController;

public class SingleSensorDimensionTypeCallback implements BaseCameraController.OooOooO {
    public final BaseCameraController controller;
    public final int index;
    public final int dimensionType;
    public final BaseCameraController.OooOooO next;

    public SingleSensorDimensionTypeCallback(BaseCameraController controller, int index, int dimensionType, BaseCameraController.OooOooO next) {
        this.controller = controller;
        this.index = index;
        this.dimensionType = dimensionType;
        this.next = next;
    }

    @Override
    public void OooOO0o(int errorCode) {
        if (errorCode != 0) {
            BaseCameraController.OooooOo.sw("setCameraSingleSensorDimensionType failed, errorCode: " + errorCode);
            // Nothing is written on success; only a failed reply triggers this call.
            this.controller.OooOOO.a(this.index).setDimensionType(this.dimensionType);
        }

        if (this.next != null) {
            this.next.OooOO0o(errorCode);
        }
    }
}
