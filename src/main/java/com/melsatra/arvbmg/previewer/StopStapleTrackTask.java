/*
 * Stops staple tracking through the owner and counts down the latch afterwards, so anyone awaiting
 * the latch sees the stop as already finished.
 */
package com.melsatra.arvbmg.previewer;

import java.util.concurrent.CountDownLatch;

class StopStapleTrackTask extends RenderTask {

    final BMGPreviewerSessionRender owner;
    final CountDownLatch latch;

    StopStapleTrackTask(BMGPreviewerSessionRender render, CountDownLatch latch) {
        this.owner = render;
        this.latch = latch;
    }

    @Override
    protected void doTask() {
        owner.stopStapleTrackInternal();
        latch.countDown();
    }
}
