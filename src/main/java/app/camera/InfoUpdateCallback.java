/*
 * Forwards record frame-rate, camera info and live-push start events to the controller's OooOO0o
 * listener. The field is read on each event. Events arriving while it is null are dropped, not
 * queued.
 */
package app.camera;

import com.melsatra.insta360.basecamera.camera.BaseCameraController;
import com.melsatra.onecamera.InfoUpdateListener;

public class InfoUpdateCallback implements InfoUpdateListener {
    public final BaseCameraController controller;


    public InfoUpdateCallback(BaseCameraController controller) {
        this.controller = controller;
    }

    @Override
    public void onRecordFpsUpdate(int fps) {
        if (this.controller.OooOO0o != null) {
            this.controller.OooOO0o.onRecordFpsUpdate(fps);
        }
    }

    @Override
    public void onCameraInfoNotify(int key, int value, Object obj) {
        if (this.controller.OooOO0o != null) {
            this.controller.OooOO0o.onCameraInfoNotify(key, value, obj);
        }
    }

    @Override
    public void onLivePushStarted(String url) {
        if (this.controller.OooOO0o != null) {
            this.controller.OooOO0o.onLivePushStarted(url);
        }
    }
}
