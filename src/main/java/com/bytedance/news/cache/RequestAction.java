/*
 * Extends CacheRequest with an action tag, a callback, a response reference and a state listener,
 * all copied from a RequestActionBuilder when build runs. Of the builder's fields only request has
 * a setter here. The rest keep Java defaults, null or 0, and are passed on as such.
 */
package com.bytedance.news.cache;

import com.bytedance.news.preload.cache.api.Key;
import com.bytedance.news.cache.api.PreloadCallback;
import com.bytedance.news.cache.api.ResultListener;
import com.bytedance.news.cache.api.StateListener;

import java.util.Map;

/**
 * A CacheRequest with extra tag, callback, response reference and listener fields, created only
 * through RequestActionBuilder.
 */
class RequestAction extends CacheRequest {

    private String actionTag;
    private PreloadCallback callback;
    private ResponseRef responseRef;
    private StateListener listener;

    private RequestAction(RequestActionBuilder builder) {
        // Arguments are positional and must follow CacheRequest's constructor order; the seventh
        // is always null for this type.
        super(
                builder.request,
                builder.url,
                builder.cacheKey,
                builder.priority,
                builder.headers,
                builder.resultListener,
                null,
                builder.expireTime,
                builder.fileName,
                builder.timeoutSeconds,
                builder.source,
                builder.path
        );
        actionTag = builder.tag;
        callback = builder.callback;
        responseRef = builder.responseRef;
        listener = builder.listener;
    }

    static RequestActionBuilder newActionBuilder() {
        return new RequestActionBuilder();
    }

    String getActionTag() {
        return actionTag;
    }

    PreloadCallback getCallback() {
        return callback;
    }

    ResponseRef getResponseRef() {
        return responseRef;
    }

    StateListener getListener() {
        return listener;
    }

    public static final class RequestActionBuilder {
        private Key request;
        private String url;
        private String cacheKey;
        private Priority priority;
        private Map<String, String> headers;
        private ResultListener resultListener;
        private long expireTime;
        private String fileName;
        private PreloadCallback callback;
        private ResponseRef responseRef;
        private int timeoutSeconds;
        private String tag;
        private PreloadSource source;
        private String path;
        private StateListener listener;

        /**
         * Private, so a builder can only come from newActionBuilder.
         */
        private RequestActionBuilder() {
        }

        public RequestActionBuilder setRequest(Key request) {
            this.request = request;
            return this;
        }

        /**
         * Each call makes a new RequestAction from the builder's current values, returned as the
         * CacheRequest base type.
         */
        public CacheRequest build() {
            return new RequestAction(this);
        }
    }
}
