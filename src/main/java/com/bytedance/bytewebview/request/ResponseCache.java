/*
 * LRU store of recent responses whose size is counted in characters of key plus content.
 */
package com.bytedance.bytewebview.request;

import android.util.LruCache;

class ResponseCache extends LruCache<String, RequestEngine.Result> {

    final RequestEngine engine;

    ResponseCache(RequestEngine requestEngine, int maxSize) {
        super(maxSize);
        this.engine = requestEngine;
    }

    /**
     * The key "k1" with 100 characters of content counts as 102; when both are empty or null it
     * falls back to LruCache's default of 1 per entry.
     */
    protected int computeSize(String url, RequestEngine.Result result) {
        int size = 0;
        if (url != null) {
            size = url.length();
        }
        if (result != null) {
            String content = result.getContent();
            if (content != null) {
                size += content.length();
            }
        }
        if (size > 0) {
            return size;
        }
        return super.sizeOf(url, result);
    }

    @Override
    protected int sizeOf(String key, RequestEngine.Result value) {
        return computeSize(key, value);
    }
}
