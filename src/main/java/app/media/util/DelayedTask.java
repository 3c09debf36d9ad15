/*
 * One-shot timer that posts a shared DelayedTaskRunnable to an Android Handler and calls the
 * TimeoutCallback once delayMillis have elapsed. start arms it, restart pushes the deadline back
 * only while it is still armed, and cancel disarms it. All three lock on this object, the same
 * lock the runnable takes when it fires, and callback must be set before the timer fires.
 */
package app.media.util;

import android.os.Handler;
import android.os.Looper;

public class DelayedTask {
    public interface TimeoutCallback {
        void onTimeout();
    }

    public Handler handler;
    public Runnable tickRunnable;
    public long delayMillis;
    public TimeoutCallback callback;
    public boolean scheduled;
    public boolean fired;

    public DelayedTask(Handler handler) {
        if (handler != null) {
            this.handler = handler;
        } else {
            this.handler = new Handler(Looper.getMainLooper());
        }
        tickRunnable = new DelayedTaskRunnable(this);
        delayMillis = 1000;
        callback = null;
        scheduled = false;
        fired = false;
    }

    public void start() {
        synchronized (this) {
            // Removing the pending post first leaves at most one queued, so calling start twice
            // gives only one timeout.
            handler.removeCallbacks(tickRunnable);
            handler.postDelayed(tickRunnable, delayMillis);
            scheduled = true;
            fired = false;
        }
    }

    public void restart() {
        synchronized (this) {
            if (scheduled) {
                handler.removeCallbacks(tickRunnable);
                handler.postDelayed(tickRunnable, delayMillis);
            }
        }
    }

    public void cancel() {
        synchronized (this) {
            scheduled = false;
            handler.removeCallbacks(tickRunnable);
        }
    }

    public static boolean setScheduled(DelayedTask task, boolean flag) {
        task.scheduled = flag;
        return flag;
    }

    public static boolean setFired(DelayedTask task, boolean flag) {
        task.fired = flag;
        return flag;
    }
}
