/*
 * Stops the live streamer, or failing that the video muxer, then counts down the latch. The latch
 * is also released when neither exists, so a waiter is not held by an idle session.
 */
package com.melsatra.arvbmg.previewer;

import java.util.concurrent.CountDownLatch;

class StopLiveAndCountDownTask implements Runnable {

    final BMGCameraPreviewerSessionRender render;
    final CountDownLatch latch;

    StopLiveAndCountDownTask(final BMGCameraPreviewerSessionRender inRender, final CountDownLatch inLatch) {
        super();
        this.render = inRender;
        this.latch = inLatch;
    }

    @Override
    public void run() {
        if (render.mCameraLive != null) {
            render.stopLiveInternal();
        } else if (render.mCameraVideoMux != null) {
            render.stopCameraVideoMux();
        }
        latch.countDown();
    }
}
