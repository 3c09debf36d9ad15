package com.f100.android.report;

import org.json.JSONObject;

/**
 * Stored in ReportConfig as the event monitor; implementations receive the service name and
 * three JSON objects.
 */
public interface EventMonitor {
    void monitorEvent(String serviceName, JSONObject category, JSONObject metric, JSONObject extra);
}
