/*
 * Lets work be posted before the HandlerThread's looper exists. Until the looper thread creates
 * its Handler, messages wait in a local queue with their absolute uptime; a PendingFlusher then
 * hands them to the Handler at those times, and later posts go straight to the Handler. remove
 * clears a runnable from both local queues and the Handler.
 */
package com.bytedance.framwork.core.thread;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import com.bytedance.framwork.core.base.util.QueueUtils;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class DelayedHandler {

    private final Queue<PendingMessage> pendingRunnables = new ConcurrentLinkedQueue<>();
    private final Queue<Message> pendingMessages = new ConcurrentLinkedQueue<>();
    /**
     * Guards setting the Handler, so each message is either queued locally before it exists or
     * sent to it afterwards, and none falls between.
     */
    private final Object lock = new Object();

    static final QueueUtils.QueueMatcher<PendingMessage, Runnable> runnableMatcher = new RunnableMatcher();
    static final QueueUtils.QueueMatcher<Message, Runnable> messageMatcher = new MessageMatcher();

    private final HandlerThread thread;
    private volatile Handler handler;

    public DelayedHandler(String name) {
        thread = new LooperThread(name);
    }

    private Message obtainMessage(Runnable callback) {
        // The handler may still be null here; the message carries the callback until a Handler
        // sends it.
        return Message.obtain(handler, callback);
    }

    public void start() {
        thread.start();
    }

    public final boolean sendMessageDelayed(Message msg, long delayMillis) {
        // Negative delays are clamped to now, e.g. a delay of 500 at uptime 10000 is scheduled for
        // 10500.
        if (delayMillis < 0) {
            delayMillis = 0;
        }
        long uptimeMillis = SystemClock.uptimeMillis() + delayMillis;
        return enqueueMessage(msg, uptimeMillis);
    }

    public final boolean post(Runnable r) {
        return sendMessageDelayed(obtainMessage(r), 0);
    }

    public final boolean postDelayed(Runnable r, long delayMillis) {
        return sendMessageDelayed(obtainMessage(r), delayMillis);
    }

    public final void remove(Runnable task) {
        // Local queues are scanned only when non-empty; the Handler, once it exists, also drops
        // queued callbacks equal to the task.
        if (!pendingRunnables.isEmpty() || !pendingMessages.isEmpty()) {
            QueueUtils.removeMatching(pendingRunnables, task, runnableMatcher);
            QueueUtils.removeMatching(pendingMessages, task, messageMatcher);
        }
        if (handler != null) {
            handler.removeCallbacks(task);
        }
    }

    // until the looper thread has created its handler, messages are kept in a local queue
    public final boolean enqueueMessage(Message msg, long when) {
        boolean sent = false;
        // The unlocked test skips the lock once the Handler exists; the locked test decides
        // whether the message joins the local queue or falls through to the Handler.
        if (handler == null) {
            synchronized (lock) {
                if (handler == null) {
                    sent = pendingRunnables.add(new PendingMessage(msg, when));
                }
            }
            if (sent) {
                return true;
            }
        }

        return handler.sendMessageAtTime(msg, when);
    }

    static class PendingMessage {
        Message message;
        long time;

        PendingMessage(Message msg, long time) {
            this.message = msg;
            this.time = time;
        }
    }

    class PendingFlusher implements Runnable {
        void flushPendingRunnables() {
            while (!pendingRunnables.isEmpty()) {
                PendingMessage pm = pendingRunnables.poll();
                if (handler != null) {
                    handler.sendMessageAtTime(pm.message, pm.time);
                }
            }
        }

        void flushPendingMessages() {
            while (!pendingMessages.isEmpty()) {
                if (handler != null) {
                    handler.sendMessageAtFrontOfQueue(pendingMessages.poll());
                }
            }
        }

        @Override
        public void run() {
            flushPendingMessages();
            flushPendingRunnables();
        }
    }

    class LooperThread extends HandlerThread {

        LooperThread(String name) {
            super(name);
        }

        @Override
        protected void onLooperPrepared() {
            super.onLooperPrepared();
            synchronized (lock) {
                // Handler() binds to this thread's looper, because this callback runs on the
                // looper thread.
                handler = new Handler();
            }
            // The flusher runs on the first loop pass and moves every locally queued message to
            // the Handler at its stored time.
            handler.post(new PendingFlusher());

            // Looper.loop is re-entered after any throwable so one failing task does not end the
            // thread; this method never returns.
            do {
                try {
                    Looper.loop();
                } catch (Throwable t) {
                    // ignore
                }
            } while (true);
        }
    }
}
