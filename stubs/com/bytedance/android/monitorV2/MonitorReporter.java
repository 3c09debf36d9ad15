// Stands for the hybrid monitor SDK's reporter (no registry serves it): hands an event to the SDK
// monitor of the hybrid monitor's app id.
package com.bytedance.android.monitorV2;

import com.bytedance.framwork.core.sdkmonitor.SDKMonitor;
import com.bytedance.framwork.core.sdkmonitor.SDKMonitorUtils;

import org.json.JSONObject;

import java.util.Map;

public final class MonitorReporter {
    public static final MonitorReporter INSTANCE = new MonitorReporter();

    private MonitorReporter() {
    }

    public void reportEvent(String bid, String eventName, Map<String, ?> category, Map<String, ?> metric) {
        report(eventName, category == null ? null : new JSONObject(category), metric == null ? null : new JSONObject(metric), bid);
    }

    public void report(String eventName, JSONObject category, JSONObject metric, String bid) {
        String appId = HybridMultiMonitor.getInstance().getAppId();
        SDKMonitor monitor = appId == null ? null : SDKMonitorUtils.getInstance(appId);
        if (monitor == null) {
            return;
        }
        JSONObject extra = new JSONObject();
        try {
            extra.put("bid", bid);
        } catch (org.json.JSONException ignored) {
            // fixed key
        }
        monitor.monitorEvent(eventName, category, metric, extra);
    }
}
