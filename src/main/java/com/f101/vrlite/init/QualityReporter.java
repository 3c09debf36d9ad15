package com.f101.vrlite.init;

import android.util.Log;

import com.d.report.callback.Reporter;
import com.f101.vrlite.common.applog.AppLogWrapper;

import org.json.JSONObject;

import java.util.Map;

/**
 * Sends each quality report as an app log event with its params; local test builds also log it.
 */
final class QualityReporter implements Reporter {
    private final boolean localTest;

    QualityReporter(boolean localTest) {
        this.localTest = localTest;
    }

    @Override
    public void report(String event, Map<String, ? extends Object> params) {
        JSONObject json = params == null ? new JSONObject() : new JSONObject(params);
        if (localTest) {
            Log.d("QualityReporter", "event: " + event + " " + json);
        }
        AppLogWrapper.INSTANCE.onEvent(event, json);
    }
}
