/*
 * Runs the owner's screen-record stop, then counts down the latch, so a thread waiting on it
 * resumes only after stopping has returned.
 */
package com.melsatra.arvbmg.previewer;

import java.util.concurrent.CountDownLatch;

class StopScreenRecordTask extends RenderTask {

    final BMGPreviewerSessionRender owner;
    final CountDownLatch latch;

    StopScreenRecordTask(BMGPreviewerSessionRender render, CountDownLatch latch) {
        this.owner = render;
        this.latch = latch;
    }

    @Override
    protected void doTask() {
        owner.stopScreenRecordInternal();
        latch.countDown();
    }
}
