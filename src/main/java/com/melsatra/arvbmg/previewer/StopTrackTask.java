/*
 * Calls the owner's stopTrackInternal and only then counts down the latch, so a waiting caller is
 * released after tracking has been stopped.
 */
package com.melsatra.arvbmg.previewer;

import java.util.concurrent.CountDownLatch;

class StopTrackTask extends RenderTask {

    final BMGPreviewerSessionRender owner;
    final CountDownLatch latch;

    StopTrackTask(BMGPreviewerSessionRender render, CountDownLatch latch) {
        this.owner = render;
        this.latch = latch;
    }

    @Override
    protected void doTask() {
        owner.stopTrackInternal();
        latch.countDown();
    }
}
