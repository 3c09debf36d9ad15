/*
 * Runs on the main thread to hand the pool the main queue, then repeats the fill request so it
 * takes the idle-handler path.
 */
package com.bytedance.bytewebview.pool;

import android.os.Looper;

class MainQueueTask implements Runnable {
    final WebViewPool pool;
    final WebViewPool.PoolEntry entry;

    MainQueueTask(WebViewPool pool, WebViewPool.PoolEntry entry) {
        this.pool = pool;
        this.entry = entry;
    }

    @Override
    public void run() {
        // Executed on the main looper via a Handler post, so myQueue() is the main thread's queue.
        this.pool.idleQueue = Looper.myQueue();
        this.pool.scheduleFill(this.entry);
    }
}
