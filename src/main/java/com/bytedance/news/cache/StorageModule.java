/*
 * Keeps the cache store and its directory path, which is null when no cache directory was found.
 */
package com.bytedance.news.cache;

import com.bytedance.services.storagemanager.api.IStorageModule;

class StorageModule implements IStorageModule {
    private String path;
    private CacheStore cache;

    StorageModule(CacheStore cache, String sn) {
        this.cache = cache;
        this.path = sn;
    }
}
