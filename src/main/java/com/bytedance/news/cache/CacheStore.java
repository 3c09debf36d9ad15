/*
 * Maps keys to stored PreloadSource responses; CacheJob removes each key before putting.
 */
package com.bytedance.news.cache;

import com.bytedance.news.preload.cache.api.Key;

/**
 * 缓存存储
 */
public interface CacheStore {

    void put(Key key, PreloadSource value);

    PreloadSource get(Key key);

    void remove(Key key);
}
