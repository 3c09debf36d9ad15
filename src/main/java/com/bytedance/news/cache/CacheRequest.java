/*
 * Holds the data for one preload request, assembled through Builder and read by jobs such as
 * CacheJob. Builder sets only seven of the twelve fields, so after build groupId, headers, store
 * and response are null and attempts is 0. The response must therefore be supplied through
 * setResponse before a job stores it.
 */
package com.bytedance.news.cache;

import com.bytedance.news.preload.cache.api.Key;
import com.bytedance.news.preload.cache.api.PreloadPolicy;
import com.bytedance.news.preload.cache.api.StoreMode;

import java.util.Map;

/**
 * One preload request. Key, URL, tag and cache time are fixed once built, while attempts, priority
 * and response change as the job runs.
 */
class CacheRequest {

    // 请求唯一id
    private Key key;
    // 预加载的地址
    private String url;
    // 组id
    private String groupId;
    // 优先级
    private Priority priority;
    // header信息
    private Map<String, String> headers;
    // 预加载请求使用策略配置
    private PreloadPolicy policy;
    // 数据存储方式
    private StoreMode store;
    // 缓存有效期时间
    private long cacheTime;
    // 标签
    private String tag;
    /**
     * Starts at 0 from Builder; CacheJob.run sets it to 2 when the job finishes.
     */
    private int attempts;
    // 预加载的返回结果
    private PreloadSource response;

    // 预加载的唯一名字
    private String name;

    /**
     * Protected so that subclasses such as RequestAction can pass all twelve values directly.
     */
    protected CacheRequest(
            Key key,
            String url,
            String groupId,
            Priority priority,
            Map<String, String> headers,
            PreloadPolicy policy,
            StoreMode store,
            long cacheTime,
            String tag,
            int attempts,
            PreloadSource response,
            String name
    ) {
        this.key = key;
        this.url = url;
        this.groupId = groupId;
        this.priority = priority;
        this.headers = headers;
        this.policy = policy;
        this.store = store;
        this.cacheTime = cacheTime;
        this.tag = tag;
        this.attempts = attempts;
        this.response = response;
        this.name = name;
    }

    static Builder newBuilder() {
        return new Builder();
    }


    /**
     * Used for CacheStore lookups; whether two keys match depends on the Key implementation,
     * StringKey or UrlKey.
     */
    Key getKey() {
        return key;
    }

    Priority getPriority() {
        return priority;
    }

    /**
     * CacheJob re-downloads this URL for the main entry and stamps it as fetch_url.
     */
    String getUrl() {
        return url;
    }

    /**
     * Null for requests made by Builder, which has no headers setter.
     */
    Map<String, String> getHeaders() {
        return headers;
    }

    PreloadPolicy getPolicy() {
        return policy;
    }

    StoreMode getStore() {
        return store;
    }

    /**
     * In milliseconds, since CacheJob adds it to currentTimeMillis; -1 makes CacheUtil.isExpired
     * treat the entry as never expiring.
     */
    long getCacheTime() {
        return cacheTime;
    }

    String getTag() {
        return tag;
    }

    int getAttempts() {
        return attempts;
    }

    void setAttempts(int attempts) {
        this.attempts = attempts;
    }

    void setPriority(Priority priority) {
        this.priority = priority;
    }
    /**
     * Null until setResponse is called; the single-response path of CacheJob stores whatever this
     * returns.
     */
    PreloadSource getResponse() {
        return response;
    }

    void setResponse(PreloadSource response) {
        this.response = response;
    }

    public String getName() {
        return name;
    }

    public static final class Builder {
        private Key key;
        private String url;
        private String groupId;
        private Priority priority;
        private Map<String, String> headers;
        private PreloadPolicy policy;
        private StoreMode store;
        private long cacheTime;
        private String tag;
        private int attempts;
        private PreloadSource response;
        private String name;

        /**
         * Validity in milliseconds; -1 means the cached entry never expires.
         */
        public Builder setCacheTime(long filedValue) {
            cacheTime = filedValue;
            return this;
        }
        public Builder setPolicy(PreloadPolicy filedValue) {
            policy = filedValue;
            return this;
        }
        public Builder setKey(Key filedValue) {
            key = filedValue;
            return this;
        }
        public Builder setPriority(Priority filedValue) {
            priority = filedValue;
            return this;
        }
        public Builder setUrl(String filedValue) {
            url = filedValue;
            return this;
        }
        public Builder setTag(String value) {
            tag = value;
            return this;
        }
        public Builder setName(String value) {
            name = value;
            return this;
        }

        /**
         * Copies the current field values, so the builder can be changed and built again without
         * affecting requests built earlier.
         */
        public CacheRequest build() {
            return new CacheRequest(
                    key,
                    url,
                    groupId,
                    priority,
                    headers,
                    policy,
                    store,
                    cacheTime,
                    tag,
                    attempts,
                    response,
                    name
            );
        }

        /**
         * Private, so newBuilder is the only way to obtain a Builder.
         */
        private Builder() {}
    }
}
