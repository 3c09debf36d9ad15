/*
 * Per-monitor options that StatReporter reads on each report: serviceName prefixes the status,
 * ExtraData is merged into the report, EventInterceptor can veto it, and UrlFilter decides
 * isEnabled.
 */
package com.bytedance.bytewebview.monitor;

import org.json.JSONObject;

public class MonitorSettings {

    public static class ExtraData {
        public JSONObject category;
        public JSONObject metric;
        public JSONObject logExtra;
    }

    public interface UrlFilter {
        boolean isAllowed(String url);
    }

    public interface EventInterceptor {
        /**
         * Returning true stops the report from reaching BwMonitor.
         */
        boolean shouldIntercept(String serviceName, JSONObject category, JSONObject metric, JSONObject logExtra);
    }

    public String serviceName;

    private UrlFilter urlFilter;
    private ExtraData extraData;
    private EventInterceptor eventInterceptor;

    public UrlFilter getUrlFilter() {
        return urlFilter;
    }

    public ExtraData getExtraData() {
        return extraData;
    }

    public EventInterceptor getEventInterceptor() {
        return eventInterceptor;
    }

}
