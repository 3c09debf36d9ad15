/*
 * Keeps a running capture duration on the controller: each run adds the wall-clock time since the
 * previous tick to captureTimeMillis, reports the new total to any listener, and reposts itself.
 */
package com.melsatra.insta360.basecamera.camera;

public class CaptureTimeTicker implements Runnable {

    public final BaseCameraController mOwner;

    public CaptureTimeTicker(BaseCameraController owner) {
        mOwner = owner;
    }

    @Override
    public void run() {
        long now = System.currentTimeMillis();
        // The first run measures from whatever lastTickMillis already holds, so the start time has
        // to be stored there before the ticker is first posted.
        long dt = now - mOwner.lastTickMillis;
        mOwner.captureTimeMillis += dt;
        mOwner.lastTickMillis = now;
        if (mOwner.captureStatusListener != null) {
            mOwner.captureStatusListener.onCaptureTimeChanged(mOwner.captureTimeMillis);
        }
        // The delay is 1 / 20 × 1000 = 50 ms, so the total updates twenty times a second until the
        // runnable is removed from the handler.
        mOwner.handler.postDelayed(this, (long) (1.0f / 20.0f * 1000.0f));
    }
}
