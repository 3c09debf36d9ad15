// Stands for the hybrid monitor SDK's entry point (no registry serves it): holds the application
// and app id from init (with an SDK monitor for that id), and runs custom reports through their event lifecycle to the reporter.
package com.bytedance.android.monitorV2;

import android.app.Application;

import com.bytedance.android.monitorV2.event.CustomEvent;
import com.bytedance.android.monitorV2.event.HybridEvent;
import com.bytedance.framwork.core.sdkmonitor.SDKMonitorUtils;

import org.json.JSONObject;

public final class HybridMultiMonitor {
    private static final HybridMultiMonitor INSTANCE = new HybridMultiMonitor();

    private volatile Application application;
    private volatile String appId;

    private HybridMultiMonitor() {
    }

    public static HybridMultiMonitor getInstance() {
        return INSTANCE;
    }

    public void init(Application application, String appId) {
        this.application = application;
        this.appId = appId;
        SDKMonitorUtils.initMonitor(application, appId, new JSONObject(), null);
    }

    public Application getApplication() {
        return application;
    }

    public String getAppId() {
        return appId;
    }

    /** Reports a custom event; before init it is dropped as switched off. */
    public void customReport(CustomEvent event) {
        if (event == null) {
            return;
        }
        event.create();
        if (application == null || event.getPayload() == null) {
            event.report(application == null ? HybridEvent.DropReason.SWITCH_OFF : HybridEvent.DropReason.PARAM_EXCEPTION);
            return;
        }
        event.upload();
    }
}
