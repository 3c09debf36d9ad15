package com.bytedance.apm;

import android.util.Log;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the APM SDK's ApmAgent: monitor events and common logs are written to android.util.Log
 * (tag "ApmAgent") and kept in memory, the most recent 200, instead of being uploaded.
 */
public final class ApmAgent {
    private static final int KEPT = 200;
    private static final List<String> records = new ArrayList<>();

    private ApmAgent() {
    }

    public static void monitorEvent(String serviceName, JSONObject category, JSONObject metric, JSONObject extra) {
        record("event " + serviceName + " category=" + category + " metric=" + metric + " extra=" + extra);
    }

    public static void monitorCommonLog(String logType, JSONObject log) {
        record("log " + logType + " " + log);
    }

    /** What was monitored so far, oldest first. */
    public static synchronized List<String> getRecords() {
        return new ArrayList<>(records);
    }

    private static synchronized void record(String line) {
        Log.i("ApmAgent", line);
        records.add(line);
        if (records.size() > KEPT) {
            records.remove(0);
        }
    }
}
