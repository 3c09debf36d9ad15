/*
 * Walks an ordered URL list, taking delays from a RetryStrategy and moving to the next URL once it
 * gives up on the current one; every method locks the instance.
 */
package com.bytedance.common.wschannel.channel.socket;

import android.text.TextUtils;
import android.util.Pair;

import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.StringUtils;

import com.bytedance.common.wschannel.channel.socket.retry.RetryStrategy;

import okhttp3.Response;

import java.util.ArrayList;
import java.util.List;

class UrlRotator {
    private String currentUrl;
    private RetryStrategy retryStrategy = null;
    private final List<String> urls = new ArrayList();
    private int urlIndex = 0;

    UrlRotator(List<String> urls, RetryStrategy retryStrategy) {
        if (urls != null) {
            this.urls.addAll(urls);
        }
        Logger.d("WsChannelSdk_ok", "urls : " + this.urls);
        this.retryStrategy = retryStrategy;
        reset();
    }

    /**
     * The index is advanced before the bounds check, so once the list is used up each call still
     * increments urlIndex and returns an empty string, leaving currentUrl at the last URL.
     */
    private synchronized String nextUrl() {
        int i = this.urlIndex + 1;
        this.urlIndex = i;
        if (this.urls.size() > i) {
            this.currentUrl = this.urls.get(i);
            return this.currentUrl;
        }
        return "";
    }

    /**
     * Example with urls [a, b] after reset: if connectWith returns -1, the backoff is reset, the
     * URL becomes b and the delay comes from getNextDelay; a second -1 yields ("", -1), since
     * getNextDelay is skipped for an empty URL.
     */
    synchronized Pair<String, Long> pickUrl(Response e) {
        String url = getCurrentUrl();
        long t = this.retryStrategy.connectWith(e);
        // -1 means retries on the current URL are used up; move on to the next one.
        if (t == -1) {
            this.retryStrategy.resetBackoff();
            url = nextUrl();
            if (!TextUtils.isEmpty(url)) {
                t = this.retryStrategy.getNextDelay();
            }
        }
        return new Pair(url, Long.valueOf(t));
    }

    synchronized void reset() {
        this.retryStrategy.resetBackoff();
        this.currentUrl = null;
        this.urlIndex = 0;
    }

    public synchronized String getCurrentUrl() {
        if (StringUtils.isEmpty(this.currentUrl) && this.urls.size() > this.urlIndex) {
            this.currentUrl = this.urls.get(this.urlIndex);
        }
        return this.currentUrl;
    }
}
