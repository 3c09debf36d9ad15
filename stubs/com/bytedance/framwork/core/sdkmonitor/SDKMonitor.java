// Stands for the SDK monitor client of one app id (the monitor SDK no registry serves): it keeps
// each status and event record with the common header in a bounded local queue, logs it, hands
// it to its ReportManager for upload, and
// answers service switches from its switch table (a service with no entry is on).
package com.bytedance.framwork.core.sdkmonitor;

import android.util.Log;

import com.bytedance.framwork.core.report.ReportManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SDKMonitor {
    /** Supplies extra per-record parameters (a session id); null adds nothing. */
    public interface IGetExtendParams {
        String getSessionId();
    }

    private static final int MAX_LOGS = 500;

    private final String appId;
    private final JSONObject header;
    private final IGetExtendParams extendParams;
    private final Map<String, Boolean> serviceSwitches = new ConcurrentHashMap<>();
    private final LinkedList<JSONObject> logs = new LinkedList<>();
    private volatile boolean stopCollect;
    private volatile long reportInterval = DEFAULT_INTERVAL;
    static final long DEFAULT_INTERVAL = 30_000L;

    private final ReportManager reportManager;

    SDKMonitor(String appId, JSONObject header, IGetExtendParams extendParams, ReportManager reportManager) {
        this.reportManager = reportManager;
        this.appId = appId;
        this.header = header;
        this.extendParams = extendParams;
    }

    public void monitorStatusAndDuration(String service, int status, JSONObject duration, JSONObject logExtra) {
        JSONObject record = newRecord("service_monitor", service);
        try {
            record.put("status", status);
            record.put("value", duration);
            record.put("extra", logExtra);
        } catch (JSONException ignored) {
            // keys are fixed strings
        }
        add(record);
    }

    public void monitorEvent(String service, JSONObject category, JSONObject metric, JSONObject logExtra) {
        JSONObject record = newRecord("service_monitor", service);
        try {
            record.put("category", category);
            record.put("metric", metric);
            record.put("extra", logExtra);
        } catch (JSONException ignored) {
            // keys are fixed strings
        }
        add(record);
    }

    public boolean getServiceSwitch(String service) {
        Boolean on = serviceSwitches.get(service);
        return on == null || on;
    }

    /** Sets a service switch as the server's settings would. */
    public void setServiceSwitch(String service, boolean on) {
        serviceSwitches.put(service, on);
    }

    public void updateReportInterval(long interval) {
        this.reportInterval = interval;
    }

    public void resetReportInterval() {
        this.reportInterval = DEFAULT_INTERVAL;
    }

    public long getReportInterval() {
        return reportInterval;
    }

    public void setStopCollect(boolean stop) {
        this.stopCollect = stop;
    }

    public synchronized void clearCache() {
        logs.clear();
    }

    public void clearLogs() {
        clearCache();
    }

    /** The records collected and not yet cleared, oldest first. */
    public synchronized List<JSONObject> getLogs() {
        return new ArrayList<>(logs);
    }

    private JSONObject newRecord(String logType, String service) {
        JSONObject record = new JSONObject();
        try {
            record.put("log_type", logType);
            record.put("service", service);
            record.put("aid", appId);
            record.put("timestamp", System.currentTimeMillis());
            record.put("header", header);
            if (extendParams != null && extendParams.getSessionId() != null) {
                record.put("session_id", extendParams.getSessionId());
            }
        } catch (JSONException ignored) {
            // keys are fixed strings
        }
        return record;
    }

    private synchronized void add(JSONObject record) {
        if (stopCollect) {
            return;
        }
        logs.add(record);
        if (logs.size() > MAX_LOGS) {
            logs.removeFirst();
        }
        Log.d("SDKMonitor", record.toString());
        // Handed on for upload when the app id's reporting takes it.
        if (reportManager != null && reportManager.accept(record.toString())) {
            reportManager.send(record.toString());
        }
    }
}
