/*
 * Handles one request. When both CacheUtil checks pass, it reports a cache hit. Otherwise it puts
 * the request on the shared PreloadQueue and reports completion.
 */
package com.bytedance.news.cache;

class CacheLoadTask extends PreloadTask {
    private CacheStore cache;

    CacheLoadTask(CacheRequest action, TaskDispatcher dispatcher, CacheStore cache) {
        super(action, dispatcher);
        this.cache = cache;
    }

    @Override
    public void run() {
        if (CacheUtil.isPolicyBlocked(action, cache) &&
                CacheUtil.isCached(cache, action)) {
            //cache not miss
            dispatcher.dispatchCacheHit(action);
        } else {
            // cache miss, enqueue
            PreloadQueue.getInstance().enqueue(action);
            action.setAttempts(4);
            dispatcher.dispatchComplete(action);
        }
    }
}
