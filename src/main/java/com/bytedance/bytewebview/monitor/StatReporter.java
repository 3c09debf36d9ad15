/*
 * Base for stats that build a report, decorate it from the MonitorSettings of their StatContext,
 * and send it through BwMonitor.reportEvent unless an interceptor vetoes it. The same settings
 * drive isEnabled through the url filter.
 */
package com.bytedance.bytewebview.monitor;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import com.bytedance.bytewebview.log.BwLogger;

public abstract class StatReporter extends MonitorFeature.FeatureAdapter {

    private StatContext provider;

    public StatReporter(StatContext provider) {
        this.provider = provider;
    }

    /**
     * Null category, metrics or extra become empty objects, while non-null ones are changed in
     * place. With serviceName "feed" and status "ok" the category gets status "feed_ok"; with no
     * settings it gets just "ok".
     */
    public void reportStatus(String service, String status, JSONObject category, JSONObject metrics, JSONObject extra) throws JSONException {
        if (category == null) {
            category = new JSONObject();
        }
        if (metrics == null) {
            metrics = new JSONObject();
        }
        if (extra == null) {
            extra = new JSONObject();
        }
        boolean isIntercepted = false;
        MonitorSettings settings = null;
        if (provider != null) {
            settings = provider.getSettings();
        }
        if (settings != null) {
            category.put("status", settings.serviceName + "_" + status);
            MonitorSettings.ExtraData finalMonitorData = settings.getExtraData();
            if (finalMonitorData != null) {
                // Extra data is copied after the status is set, so an extra "status" key
                // overwrites it, and keys the caller already set with the same names are replaced
                // the same way.
                copyAll(finalMonitorData.category, category);
                copyAll(finalMonitorData.metric, metrics);
                copyAll(finalMonitorData.logExtra, extra);
            }

            MonitorSettings.EventInterceptor interceptor = settings.getEventInterceptor();
            if (interceptor != null) {
                // The interceptor sees the fully merged objects and can still edit them before
                // they are reported.
                isIntercepted = interceptor.shouldIntercept(service, category, metrics, extra);
            }
        } else {
            category.put("status", status);
        }
        if (isIntercepted) {
            BwLogger.warn("bw_Stat2", "monitor is intercepted!!! service name = " + service);
        } else {
            BwMonitor.reportEvent(service, category, metrics, extra);
        }
    }

    private void copyAll(JSONObject src, JSONObject dest) {
        if (src == null) {
            return;
        }
        // A JSONException stops the copy, keeps the keys already copied, and logs the error.
        final Iterator<String> iterator = src.keys();
        try {
            while (iterator.hasNext()) {
                String key = iterator.next();
                dest.put(key, src.opt(key));
            }
        } catch (final JSONException e) {
            BwLogger.logError("bw_Stat2", "putAll json error , e = " + e);
        }
    }

    @Override
    public boolean isEnabled() {

        MonitorSettings settings = null;
        if (provider != null) {
            settings = provider.getSettings();
        }
        if (settings != null && settings.getUrlFilter() != null) {
            // The filter is given getName(), the name of this feature; without settings or a
            // filter the feature stays enabled.
            return settings.getUrlFilter().isAllowed(getName());
        }

        return true;
    }

}
