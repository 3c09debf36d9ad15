/*
 * Wraps one SDKMonitor as a process-wide MonitorCallback. init builds a header from AppInfo,
 * starts the monitor library and stores the singleton. The callback methods forward status
 * reports, event reports and switch queries to that SDKMonitor. init must run before getInstance.
 */
package com.bytedance.bytewebview.monitor.sdk;

import android.content.Context;

import com.bytedance.bytewebview.log.BwLogger;
import com.bytedance.bytewebview.config.AppInfo;
import com.bytedance.bytewebview.monitor.MonitorCallback;
import com.bytedance.framwork.core.sdkmonitor.SDKMonitorUtils;
import com.bytedance.framwork.core.sdkmonitor.SDKMonitor;

import org.json.JSONObject;

public class SdkMonitorClient implements MonitorCallback {

    private final SDKMonitor sdkMonitor;
    private static SdkMonitorClient instance;

    private SdkMonitorClient(SDKMonitor sdkMonitor) {
        this.sdkMonitor = sdkMonitor;
    }

    public static SdkMonitorClient getInstance() {
        if (instance == null) {
            // Thrown when init was never called, or when it threw before assigning the instance.
            throw new IllegalStateException("not initClient!");
        }
        return instance;
    }

    public static void init(Context context, AppInfo appInfo) {
        try {
            JSONObject header = new JSONObject();
            header.put("device_id", appInfo.deviceId);
            header.put("app_version", appInfo.versionName);
            header.put("channel", appInfo.channel);

            header.put("update_version_code", appInfo.versionCode);
            // The same id literal is used here and in the getInstance call below, so the instance
            // fetched is the one just initialized; change both together.
            SDKMonitorUtils.initMonitor(context.getApplicationContext(), "1678",
                    header, new EmptyParamsProvider());

            instance = new SdkMonitorClient(SDKMonitorUtils.getInstance("1678"));
        } catch (Exception e) {
            // Any failure, including a null appInfo, is only logged and leaves instance
            // unassigned, so a later getInstance throws unless an earlier init succeeded.
            BwLogger.logError("bw_SdkSlardarMonitor", "initClient: e = " + e);
        }
    }

    @Override
    public void onStatusReport(String service, int status, JSONObject extra, JSONObject info) {
        sdkMonitor.monitorStatusAndDuration(service, status, extra, info);
    }

    @Override
    public void onEventReport(String service, JSONObject category, JSONObject metric, JSONObject extra) {
        sdkMonitor.monitorEvent(service, category, metric, extra);
    }

    @Override
    public boolean isServiceEnabled(String service) {
        boolean enabled = sdkMonitor.getServiceSwitch(service);
        // Each switch query is logged along with its result.
        BwLogger.debug("bw_SdkSlardarMonitor", "getServiceSwitch " + service + " " + enabled);
        return enabled;
    }

}
