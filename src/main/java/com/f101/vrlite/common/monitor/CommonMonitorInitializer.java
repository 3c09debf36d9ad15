package com.f101.vrlite.common.monitor;

import android.app.Application;

import com.bytedance.apm.ApmAgent;
import com.f101.vrlite.common.core.context.impl.AppInfoLocator;
import com.f101.vrlite.common.core.context.service.AppInfoProvider;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app's performance monitor: init builds the header every monitor record carries (app id,
 * channel, version), start reports the monitor's start with it through ApmAgent.
 */
public final class CommonMonitorInitializer {
    public static final CommonMonitorInitializer INSTANCE = new CommonMonitorInitializer();
    private JSONObject header;

    private CommonMonitorInitializer() {
    }

    public final void init(Application application) {
        AppInfoProvider appInfo = AppInfoLocator.getAppInfo();
        JSONObject json = new JSONObject();
        try {
            json.put("aid", appInfo.getAid());
            json.put("channel", appInfo.getChannel());
            json.put("version_name", appInfo.getVersionName());
            json.put("update_version_code", appInfo.getUpdateVersionCode());
            json.put("package", application.getPackageName());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        header = json;
    }

    public final void start() {
        if (header == null) {
            throw new IllegalStateException("CommonMonitorInitializer.init was not called");
        }
        ApmAgent.monitorCommonLog("monitor_start", header);
    }
}
