/*
 * Lazily created singleton that works like AsyncEventManager but ticks its listeners every 5
 * seconds by default, through LogSendTask on its own DelayedHandler thread.
 */
package com.bytedance.framwork.core.thread;

import java.util.concurrent.CopyOnWriteArraySet;

public class LogSendManager {
    static long interval = 1000L * 5;

    DelayedHandler thread;

    volatile  boolean running = true;

    CopyOnWriteArraySet<TimeListener> listeners;

    private final Runnable task = new LogSendTask(this);

    public static LogSendManager getInstance() {
        return LogSendHolder.instance;
    }

    private LogSendManager() {
        listeners = new CopyOnWriteArraySet<>();
        thread = new DelayedHandler("LogSendManager-Thread");
        thread.start();
    }

    public void addListener(TimeListener listener) {
        if (listener == null) {
            return;
        }

        try {
            listeners.add(listener);

            if (running) {
                // The restart is itself posted, so the remove and repost run on the handler thread
                // rather than the caller's; each registration still pushes the next tick one
                // interval out.
                thread.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            thread.remove(task);
                            thread.postDelayed(task, interval);
                        } catch (Throwable t) {
                            //ignore
                        }
                    }
                }, 0);
            }
        } catch (Throwable t) {
            //ignore
        }
    }

    private static final class LogSendHolder {
        static final LogSendManager instance = new LogSendManager();
    }
}
