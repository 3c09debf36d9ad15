/*
 * Process-wide maps from app id to the HTTP requester and content filter registered for it;
 * ReportSender looks up the requester before each upload. Registering again for the same app id
 * replaces the earlier entry.
 */
package com.bytedance.framwork.core.report;

import android.text.TextUtils;

import java.util.concurrent.ConcurrentHashMap;

public class ReportRegistry {
    private final static ConcurrentHashMap<String, HttpRequester> senders = new ConcurrentHashMap<>();
    private final static ConcurrentHashMap<String, ReportFilter> filters = new ConcurrentHashMap<>();

    public static HttpRequester getSender(String appId) {
        return senders.get(appId);
    }

    public static ReportFilter getFilter(String appId) {
        return filters.get(appId);
    }

    public static void registerSender(String appId, HttpRequester sender) {
        senders.put(appId, sender);
    }

    public static void registerFilter(String appId, ReportFilter filter) {
        filters.put(appId, filter);
    }

    /**
     * Empty content is refused; with no filter registered every non-empty content passes,
     * otherwise the filter decides.
     */
    public static boolean shouldAccept(String appId, String content) {
        if (TextUtils.isEmpty(content)) {
            return false;
        }

        ReportFilter filter = filters.get(appId);
        return filter == null || filter.accept(content);
    }

}
