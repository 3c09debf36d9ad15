/*
 * Render-thread task that releases the camera preview track and then opens the latch. This lets
 * MultiviewTrackSyncFunction.onDeinit go on to its hero track release.
 */
package com.melsatra.arvbmg.previewer;

import java.util.concurrent.CountDownLatch;

class DeinitCameraPreviewRenderTask extends RenderTask {

    final MultiviewTrackSyncFunction function;
    final CountDownLatch latch;

    DeinitCameraPreviewRenderTask(MultiviewTrackSyncFunction function, CountDownLatch latch) {
        this.function = function;
        this.latch = latch;
    }

    @Override
    protected void doTask() {
        function.render.deInitCameraPreviewTrack();

        latch.countDown();

    }
}
