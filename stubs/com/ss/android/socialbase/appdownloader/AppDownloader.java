package com.ss.android.socialbase.appdownloader;

import com.bytedance.apm.ApmAgent;

import org.json.JSONObject;

/** Stand-in for the downloader SDK's app-level monitor: passes download events on to APM. */
public final class AppDownloader {
    private static final AppDownloader INSTANCE = new AppDownloader();

    private AppDownloader() {
    }

    public static AppDownloader getInstance() {
        return INSTANCE;
    }

    public void monitorEvent(String eventName, JSONObject category, JSONObject metric, JSONObject extra) {
        ApmAgent.monitorEvent(eventName, category, metric, extra);
    }
}
