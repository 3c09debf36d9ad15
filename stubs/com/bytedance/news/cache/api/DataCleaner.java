// Stands for the preload cache SDK's cleaner interface (no registry serves it).
package com.bytedance.news.cache.api;

public interface DataCleaner {
    /** Drops every cached resource. */
    void clean();
}
