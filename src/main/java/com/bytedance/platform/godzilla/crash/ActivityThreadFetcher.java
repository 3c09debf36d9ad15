/*
 * Runnable that reflectively calls currentActivityThread on ActivityThreadHolder.target, stores
 * the result in ActivityThreadHolder.current and then wakes one thread waiting on the given lock.
 */
package com.bytedance.platform.godzilla.crash;

import com.bytedance.platform.godzilla.reflect.ReflectionHelper;

final class ActivityThreadFetcher implements Runnable {
    final Object lock;

    ActivityThreadFetcher(Object lock) {
        this.lock = lock;
    }

    @Override
    public void run() {
        try {
            ActivityThreadHolder.current = ReflectionHelper.invoke(ActivityThreadHolder.target,
                    "currentActivityThread", new Object[0]);
        } catch (Exception ignore) {
        } finally {
            // This runs in finally, so a waiter is woken even when the call throws; in that case
            // current keeps its earlier value.
            synchronized (lock) {
                lock.notify();
            }
        }
    }
}
