/*
 * Render-queue task that tears down the camera histogram through the render object and then counts
 * down the latch, so a thread awaiting it resumes only after the teardown.
 */
package com.melsatra.arvbmg.previewer;

import java.util.concurrent.CountDownLatch;

class DeinitHistogramTask extends RenderTask {

    final BMGCameraPreviewerSessionRender render;
    final CountDownLatch latch;

    DeinitHistogramTask(final BMGCameraPreviewerSessionRender inRender, final CountDownLatch inLatch) {
        super();
        this.render = inRender;
        this.latch = inLatch;
    }

    @Override
    protected void doTask() {
        render.deinitCameraHistogram();
        latch.countDown();
    }
}
