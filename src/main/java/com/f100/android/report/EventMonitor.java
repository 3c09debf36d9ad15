package com.f100.android.report;

import org.json.JSONObject;

/**
 * Stored in ReportConfig as the fragment resolver; implementations receive the event name and
 * three JSON objects.
 */
public interface ParamsProcessor {
    void process(String eventName, JSONObject finalOrigin, JSONObject finalParams, JSONObject params);
}
