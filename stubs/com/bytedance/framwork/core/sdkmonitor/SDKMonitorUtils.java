// Stands for the monitor SDK's entry point (no registry serves it): one SDKMonitor per app id,
// created by initMonitor with the common header and a ReportManager that uploads its records.
package com.bytedance.framwork.core.sdkmonitor;

import android.content.Context;

import com.bytedance.framwork.core.report.ReportManager;
import com.bytedance.framwork.core.report.ReportRegistry;

import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class SDKMonitorUtils {
    private static final Map<String, SDKMonitor> MONITORS = new ConcurrentHashMap<>();

    private SDKMonitorUtils() {
    }

    public static synchronized void initMonitor(Context context, String appId, JSONObject header,
            SDKMonitor.IGetExtendParams extendParams) {
        if (context == null || appId == null) {
            throw new IllegalArgumentException("context and appId are required");
        }
        if (!MONITORS.containsKey(appId)) {
            ReportManager reportManager = new ReportManager(context, appId);
            ReportRegistry.registerFilter(appId, reportManager);
            MONITORS.put(appId, new SDKMonitor(appId, header, extendParams, reportManager));
        }
    }

    /** Null until initMonitor ran for the app id. */
    public static SDKMonitor getInstance(String appId) {
        return MONITORS.get(appId);
    }
}
