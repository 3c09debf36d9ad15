/*
 * Live-handler task that stops whichever output is active, with the live streamer taking priority
 * over the video muxer, then tells the live pipeline that the stop happened. Missing parts are
 * logged instead of thrown.
 */
package com.melsatra.arvbmg.previewer;

import android.util.Log;

class StopLiveTask implements Runnable {

    private static final String LOG_TAG = "arvbmg";

    final CameraPreviewPipelineListener outer;

    StopLiveTask(final CameraPreviewPipelineListener inOuter) {
        super();
        this.outer = inOuter;
    }

    @Override
    public void run() {
        if (outer.render.mCameraLive != null) {
            outer.render.stopLiveInternal();
        } else if (outer.render.mCameraVideoMux != null) {
            outer.render.stopCameraVideoMux();
        } else {
            Log.e(LOG_TAG, "onStopLive when mCameraLive null");
        }
        // The pipeline is notified even when no output was active.
        if (outer.render.mCameraLivePipline != null) {
            outer.render.mCameraLivePipline.onCameraLiveStop();
        } else {
            Log.e(LOG_TAG, "onStopLive when mCameraLivePipline null");
        }
        Log.i(LOG_TAG, "onStopLive over");
    }
}
