package com.f101.vrlite.common.network.ttnet.hook;

import android.util.Log;

import com.bytedance.ttnet.ITTNetDepend;
import com.bytedance.ttnet.MonitorProcessHook;
import com.bytedance.ttnet.TTNetInit;
import com.f101.vrlite.common.network.TtnetConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reports each finished api request (url, status or error, duration) to the depend's api
 * monitor, which hands it to APM as "api_all".
 */
public final class ApiMonitorHook implements MonitorProcessHook {

    @Override
    public void monitorApiOk(long durationMs, String url, int status) {
        report(durationMs, url, status, null);
    }

    @Override
    public void monitorApiError(long durationMs, String url, Throwable error) {
        report(durationMs, url, -1, error);
    }

    private void report(long durationMs, String url, int status, Throwable error) {
        JSONObject record = new JSONObject();
        try {
            record.put("url", url);
            record.put("status", status);
            record.put("duration", durationMs);
            if (error != null) {
                record.put("error", String.valueOf(error.getMessage()));
            }
        } catch (JSONException impossible) {
            return;
        }
        ITTNetDepend depend = TTNetInit.getTTNetDepend();
        if (depend == null) {
            Log.d(TtnetConfig.INSTANCE.getTag(), record.toString());
            return;
        }
        try {
            depend.monitorApi(depend.getContext(), record);
        } catch (RuntimeException e) {
            Log.w(TtnetConfig.INSTANCE.getTag(), "api monitor failed", e);
        }
    }
}
