// Stands for the preload cache SDK's executor service (no registry serves it): a small thread
// pool that hands each task's uncaught throwable to its handler.
package com.bytedance.news.cache;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

class PreloadExecutorService extends ThreadPoolExecutor {
    interface ThrowableHandler {
        void handle(Throwable throwable);
    }

    private volatile ThrowableHandler errorHandler;

    PreloadExecutorService() {
        super(2, 2, 30, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
        allowCoreThreadTimeOut(true);
    }

    void setErrorHandler(ThrowableHandler handler) {
        this.errorHandler = handler;
    }

    @Override
    protected void afterExecute(Runnable r, Throwable t) {
        super.afterExecute(r, t);
        if (t == null && r instanceof Future<?>) {
            try {
                ((Future<?>) r).get();
            } catch (ExecutionException e) {
                t = e.getCause();
            } catch (Exception ignored) {
                // cancelled or interrupted: nothing to report
            }
        }
        if (t != null && errorHandler != null) {
            errorHandler.handle(t);
        }
    }
}
