/*
 * One tick: passes the current wall-clock time to each listener, ignoring a runtime exception from
 * any one, then reposts itself while the manager is running.
 */
package com.bytedance.framwork.core.thread;

class AsyncEventTask implements Runnable {

    final AsyncEventManager manager;

    AsyncEventTask(AsyncEventManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        // An OutOfMemoryError during a tick is swallowed and skips the repost, so the ticking
        // stops.
        try {
            for (TimeListener listener : manager.listeners) {
                try {
                    listener.onTick(System.currentTimeMillis());
                } catch (RuntimeException e) {
                    // ignore
                }
            }

            if (manager.running) {
                manager.thread.postDelayed(this, manager.interval);
            }
        } catch (OutOfMemoryError e) {
            // ignore
        }
    }
}
