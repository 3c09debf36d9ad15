// Stands for the preload cache SDK's task dispatcher (no registry serves it): runs the cache
// check of each submitted request on the executor, and after each finished step downloads the
// next queued request and stores it through a CacheJob.
package com.bytedance.news.cache;

import java.util.concurrent.ExecutorService;

class TaskDispatcher {
    private final ExecutorService executor;
    private final CacheStore cache;
    private final Downloader downloader;
    private final PreloadManager manager;
    private final boolean cacheOnly;

    TaskDispatcher(ExecutorService executor, CacheStore cache, Downloader downloader, PreloadManager manager, boolean cacheOnly) {
        this.executor = executor;
        this.cache = cache;
        this.downloader = downloader;
        this.manager = manager;
        this.cacheOnly = cacheOnly;
    }

    void dispatchSubmit(CacheRequest action) {
        PreloadTask task;
        if (action.getKey() instanceof StringKey && "clean_database".equals(((StringKey) action.getKey()).getKey())) {
            task = new ExpiredResourceTask(action, this, cache);
        } else {
            task = new CacheLoadTask(action, this, cache);
        }
        task.future = executor.submit(task);
    }

    void dispatchCacheHit(CacheRequest action) {
        PreloadUtils.log("TaskDispatcher", "cache hit " + action.getUrl());
    }

    /** A finished step lets the next queued request download, unless the cache is read-only. */
    void dispatchComplete(CacheRequest action) {
        if (cacheOnly) {
            return;
        }
        final CacheRequest next = PreloadQueue.getInstance().dequeue();
        if (next == null) {
            return;
        }
        executor.submit(new Runnable() {
            @Override
            public void run() {
                PreloadSource source = downloader.download(next);
                if (source == null) {
                    dispatchComplete(next);
                    return;
                }
                next.setResponse(source);
                new CacheJob(next, TaskDispatcher.this, cache).run();
            }
        });
    }
}
