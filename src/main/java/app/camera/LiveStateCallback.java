/*
 * Passes recording completion and error events to the controller's OooOO0O listener. Both paths
 * log the calling thread, then call BaseCameraController.OooO00o with the controller and false
 * before the listener hears of the event. That call happens even when no listener is set.
 */
package app.camera;

import com.melsatra.camera.InstaCameraConstants;
import com.melsatra.camera.listener.ICameraLiveStateListener;
import com.melsatra.insta360.basecamera.camera.BaseCameraController;

public class LiveStateCallback implements ICameraLiveStateListener {
    public final BaseCameraController controller;

    public LiveStateCallback(BaseCameraController controller) {
        this.controller = controller;
    }

    @Override
    public void onRecordComplete(InstaCameraConstants.RecordingType recordingType, String fileType) {
        BaseCameraController.OooooOo.d("onRecordComplete, thread = " + Thread.currentThread());
        BaseCameraController.OooO00o(this.controller, false);
        if (this.controller.OooOO0O != null) {
            this.controller.OooOO0O.onRecordComplete(recordingType, fileType);
        }
    }

    @Override
    public void onRecordError(int errorCode, int subErrorCode, String errorMessage, String errorDetail, InstaCameraConstants.RecordingType recordingType, String fileType) {
        BaseCameraController.OooooOo.d("onRecordError, thread = " + Thread.currentThread());
        // Same order as onRecordComplete: the controller call comes first, then all six error
        // details are forwarded unchanged.
        BaseCameraController.OooO00o(this.controller, false);
        if (this.controller.OooOO0O != null) {
            this.controller.OooOO0O.onRecordError(errorCode, subErrorCode, errorMessage, errorDetail, recordingType, fileType);
        }
    }
}
