/*
 * Render-queue task that tears down the camera render surface and then counts down the latch, so a
 * thread awaiting it resumes only after the teardown.
 */
package com.melsatra.arvbmg.previewer;

import java.util.concurrent.CountDownLatch;

class DeinitRenderSurfaceTask extends RenderTask {

    final BMGCameraPreviewerSessionRender render;
    final CountDownLatch latch;

    DeinitRenderSurfaceTask(final BMGCameraPreviewerSessionRender inRender, final CountDownLatch inLatch) {
        super();
        this.render = inRender;
        this.latch = inLatch;
    }

    @Override
    protected void doTask() {
        render.deinitCameraRenderSurface();
        latch.countDown();
    }
}
