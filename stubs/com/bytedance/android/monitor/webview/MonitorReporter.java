// Stands for the IES web view monitor SDK's default reporter (no registry serves it): hands each
// report to the SDK monitor of the configured app id.
package com.bytedance.android.monitor.webview;

import com.bytedance.framwork.core.sdkmonitor.SDKMonitor;
import com.bytedance.framwork.core.sdkmonitor.SDKMonitorUtils;

import org.json.JSONObject;

public class MonitorReporter {
    private static final MonitorReporter INSTANCE = new MonitorReporter();

    public static MonitorReporter getDefault() {
        return INSTANCE;
    }

    public void report(String appId, String service, JSONObject category, JSONObject metric) {
        SDKMonitor monitor = SDKMonitorUtils.getInstance(appId);
        if (monitor != null) {
            monitor.monitorEvent(service, category, metric, null);
        }
    }
}
