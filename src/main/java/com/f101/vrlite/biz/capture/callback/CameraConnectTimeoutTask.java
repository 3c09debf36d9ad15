/*
 * Runs once on the timer thread when a connection attempt outlasts its limit, and turns each
 * pending stage into a failure by calling the callback's own hooks.
 */
package com.f101.vrlite.biz.capture.callback;

import com.ss.android.agilelogger.ALog;

import java.util.TimerTask;

public final class CameraConnectTimeoutTask extends TimerTask {
    final BaseCameraConnectCallback callback;

    CameraConnectTimeoutTask(BaseCameraConnectCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        ALog.i("CameraConnectCallback", "PanoramaCameraConnectCallback schedule timeout");
        // A Wi-Fi attempt still in progress gets a failed result with an empty message.
        if (BaseCameraConnectCallback.isWifiConnecting(this.callback)) {
            BaseCameraConnectCallback target = this.callback;
            target.onConnectResult(BaseCameraConnectCallback.getPanoramaCamera(target), false, "");
        }
        if (BaseCameraConnectCallback.isCameraConnectStarted(this.callback)) {
            // If init had started, an init failure is recorded before the connection failure.
            if (BaseCameraConnectCallback.isInitStarted(this.callback)) {
                BaseCameraConnectCallback target = this.callback;
                target.onSucceeded(BaseCameraConnectCallback.getPanoramaCamera(target), -1, "schedule timeout");
            }
            BaseCameraConnectCallback target = this.callback;
            target.onFailed(BaseCameraConnectCallback.getPanoramaCamera(target), -1, "schedule timeout");
        }
        // Set last: while the flag is still false, the failures above pass the guards; once it is
        // true, real results that arrive later are ignored.
        BaseCameraConnectCallback.setTimedOut(this.callback, true);
    }
}
