/*
 * Fetches options for a list of sensors one after another and reports a single result. Each
 * successful reply advances the shared counter and issues the next fetch with this same callback,
 * so the counter array is the cursor across calls. The listener hears once: at the end, or at the
 * first error.
 */
package app.camera;

import com.melsatra.insta360.basecamera.camera.BaseCameraController;
import com.melsatra.onecamera.MultiPhotoOptions;

import java.util.List;

public class FetchOptionsCallback implements BaseCameraController.OooOOo {
    public final BaseCameraController controller;
    /**
     * A one-element array, so the callback can advance the cursor while the caller keeps the same
     * reference.
     */
    public final int[] counter;
    public final int[] sensorIds;
    public final List options;
    public final BaseCameraController.IFetchOptionsListener listener;


    public FetchOptionsCallback(BaseCameraController controller, int[] counter, int[] sensorIds, List options, BaseCameraController.IFetchOptionsListener listener) {
        this.controller = controller;
        this.counter = counter;
        this.sensorIds = sensorIds;
        this.options = options;
        this.listener = listener;
    }

    @Override
    public void OooO00o(int errorCode, MultiPhotoOptions multiPhotoOptions) {
        if (errorCode == 0) {
            // Example with two ids and the counter at 0: the first success sets it to 1 and
            // fetches sensorIds[1]; the second sets it to 2 and reports 0.
            this.counter[0]++;
            if (this.counter[0] < this.sensorIds.length) {
                this.controller.OooO00o(this.sensorIds[this.counter[0]], this.controller.OooOo0O, this.options, this);
                return;
            } else if (this.listener == null) {
                return;
            }
        } else {
            if (this.listener == null) {
                return;
            }
            // Any camera error is collapsed into -9999 and stops the chain, so the remaining
            // sensors are not fetched.
            errorCode = -9999;
        }

        this.listener.onFetchOptionsResult(errorCode);
    }
}
