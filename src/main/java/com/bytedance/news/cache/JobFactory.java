/*
 * JobGenerator that keeps the TaskDispatcher and CacheStore passed to its constructor in private
 * fields.
 */
package com.bytedance.news.cache;

import com.bytedance.news.preload.cache.api.JobGenerator;

class JobFactory implements JobGenerator {
    private TaskDispatcher source;
    private CacheStore store;

    JobFactory(TaskDispatcher source, CacheStore store) {
        this.source = source;
        this.store = store;
    }
}
