/*
 * Builds the call's request ahead of time and then hands a separate task to an executor. A
 * throwable raised while building is stored in the call's creationFailure instead of propagating.
 * The task is executed either way, so the dispatched task can report that failure. Timing goes
 * into the factory's metrics.
 */
package com.bytedance.rpc2;

import android.os.SystemClock;
import android.util.Log;

import java.util.concurrent.Executor;

class ExecutorDispatchTask implements PriorityRunnable {
    final OkHttpCall call;
    final ResponseListener listener;
    final Executor executor;
    final Runnable task;

    ExecutorDispatchTask(OkHttpCall call, ResponseListener listener, Executor executor, Runnable task) {
        this.call = call;
        this.listener = listener;
        this.executor = executor;
        this.task = task;
    }

    @Override
    public int getPriority() {
        return call.requestFactory.priority;
    }

    @Override
    public boolean isDirect() {
        return call.requestFactory.direct;
    }

    @Override
    public int getTag() {
        // No tag provider is consulted here, so every dispatch task has tag 0.
        return 0;
    }

    @Override
    public void run() {
        try {
            if (call.originalRequest == null) {
                RequestMetrics metrics = call.requestFactory.getMetrics();
                metrics.toRequestStartMs = SystemClock.uptimeMillis();
                Log.i("ToRequestLog", "before toRequest");
                call.originalRequest = call.requestFactory.toRequest(listener, call.args);
                Log.i("ToRequestLog", (call.originalRequest != null ? "originalRequest build success." : "originalRequest build failed."));
                metrics.toRequestEndMs = SystemClock.uptimeMillis();
            }
        } catch (Throwable t) {
            // Stored so the dispatched task can report the failure.
            call.creationFailure = t;
        }

        // This runs after both a successful and a failed build.
        executor.execute(task);
    }
}
