/*
 * Track handler teardown for MultiviewTrackHandlerFunction. It releases the preview track and then
 * the hero track before opening the latch that onDeinit waits on.
 */
package com.melsatra.arvbmg.previewer;

import java.util.concurrent.CountDownLatch;

// 在TrackHandler deinit
class DeinitTrackTask implements Runnable {

    final MultiviewTrackHandlerFunction function;
    final CountDownLatch latch;

    DeinitTrackTask(MultiviewTrackHandlerFunction function, CountDownLatch latch) {
        this.function = function;
        this.latch = latch;
    }

    @Override
    public void run() {
        function.render.deInitCameraPreviewTrack();

        // 释放hero track
        function.render.deinitHeroTrack();

        latch.countDown();
    }
}
