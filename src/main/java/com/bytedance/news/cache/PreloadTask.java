/*
 * Base Runnable for preload work. It carries the request, the dispatcher, an optional extra
 * priority and the Future that cancel uses.
 */
package com.bytedance.news.cache;

import java.util.concurrent.Future;

abstract class PreloadTask implements Runnable {
    Priority priority;
    protected CacheRequest action;
    protected TaskDispatcher dispatcher;
    Future<?> future;

    PreloadTask(CacheRequest action, TaskDispatcher dispatcher) {
        this.action = action;
        this.dispatcher = dispatcher;
    }

    void setPriority(Priority priority) {
        this.priority = priority;
    }

    boolean cancel() {
        return future != null && future.cancel(false);
    }

    int computeOrder() {
        if (priority == null) {
            priority = Priority.NORMAL;
        }
        // Sums ordinals from LOW 0 to HIGH 2: a HIGH request with no task priority gives 2 + 1 =
        // 3, within a range of 0 to 4.
        return action.getPriority().ordinal() + priority.ordinal();
    }
}
