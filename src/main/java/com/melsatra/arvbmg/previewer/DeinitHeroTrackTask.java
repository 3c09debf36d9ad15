/*
 * Runnable posted to the track handler by MultiviewTrackSyncFunction.onDeinit. It releases the
 * hero track on that thread, then counts down the latch the caller is blocked on.
 */
package com.melsatra.arvbmg.previewer;

import java.util.concurrent.CountDownLatch;

class DeinitHeroTrackTask implements Runnable {

    final MultiviewTrackSyncFunction function;
    final CountDownLatch latch;

    DeinitHeroTrackTask(MultiviewTrackSyncFunction function, CountDownLatch latch) {
        this.function = function;
        this.latch = latch;
    }

    @Override
    public void run() {
        // deinit hero track
        function.render.deinitHeroTrack();

        latch.countDown();
    }
}
