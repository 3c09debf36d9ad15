/*
 * Lazily created singleton that owns a DelayedHandler thread and, through AsyncEventTask, calls
 * every registered TimeListener every 30 seconds by default. Each registration restarts the wait,
 * so the first tick comes one interval after the latest one. post and postDelayed run other work
 * on the same thread.
 */
package com.bytedance.framwork.core.thread;

import java.util.concurrent.CopyOnWriteArraySet;

public class AsyncEventManager {
    static long interval = 1000L * 30;

    DelayedHandler thread;

    volatile  boolean running = true;

    CopyOnWriteArraySet<TimeListener> listeners;

    private final Runnable task = new AsyncEventTask(this);

    public static AsyncEventManager getInstance() {
        return AsyncEventHolder.instance;
    }

    private AsyncEventManager() {
        listeners = new CopyOnWriteArraySet<>();
        thread = new DelayedHandler("AsyncEventManager-Thread");
        thread.start();
    }

    public void addListener(TimeListener listener) {
        if (listener == null) {
            return;
        }

        try {
            listeners.add(listener);

            if (running) {
                // Removing first keeps a single pending tick; otherwise each registration would
                // start another repeating chain.
                thread.remove(task);
                thread.postDelayed(task, interval);
            }
        } catch (Throwable t) {
            //ignore
        }
    }

    public void post(Runnable r) {
        if (r == null) {
            return;
        }

        thread.post(r);
    }

    public void postDelayed(Runnable r, long delay) {
        if (r == null) {
            return;
        }

        thread.postDelayed(r, delay);
    }

    private static final class AsyncEventHolder {
        static final AsyncEventManager instance = new AsyncEventManager();
    }
}
