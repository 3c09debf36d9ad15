/*
 * Stops single-target tracking on the owning render and then releases the latch, so a caller
 * awaiting it continues only once the stop call has returned.
 */
package com.melsatra.arvbmg.previewer;

import java.util.concurrent.CountDownLatch;

class StopSingleTargetTrackTask extends RenderTask {

    final BMGPreviewerSessionRender owner;
    final CountDownLatch latch;

    StopSingleTargetTrackTask(BMGPreviewerSessionRender render, CountDownLatch latch) {
        this.owner = render;
        this.latch = latch;
    }

    @Override
    protected void doTask() {
        owner.stopSingleTargetTrackInternal();
        latch.countDown();
    }
}
