/*
 * Render-thread teardown for MultiviewTrackRenderTaskFunction. It releases the preview track, then
 * the hero track, and counts down only after both, so the blocked caller resumes once both are
 * released.
 */
package com.melsatra.arvbmg.previewer;

import java.util.concurrent.CountDownLatch;

class DeinitRenderTask extends RenderTask {

    final MultiviewTrackRenderTaskFunction function;
    final CountDownLatch latch;

    DeinitRenderTask(MultiviewTrackRenderTaskFunction function, CountDownLatch latch) {
        this.function = function;
        this.latch = latch;
    }

    @Override
    protected void doTask() {
        function.render.deInitCameraPreviewTrack();

        // 在Render线程释放hero track
        function.render.deinitHeroTrack();

        latch.countDown();
    }
}
