// Stands for the preload cache SDK's data cleaner (no registry serves it): drops the cached
// resources of the template index and runs the expiry sweep.
package com.bytedance.news.cache;

import com.bytedance.news.cache.api.DataCleaner;

class DefaultDataCleaner implements DataCleaner {
    private final TaskDispatcher dispatcher;
    private final CacheStore cache;

    DefaultDataCleaner(TaskDispatcher dispatcher, CacheStore cache) {
        this.dispatcher = dispatcher;
        this.cache = cache;
    }

    @Override
    public void clean() {
        if (cache instanceof DiskCacheStore) {
            ((DiskCacheStore) cache).clear();
        }
        dispatcher.dispatchSubmit(RequestAction.newActionBuilder().setRequest(new StringKey("clean_database")).build());
    }
}
