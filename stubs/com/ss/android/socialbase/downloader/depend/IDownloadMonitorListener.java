package com.ss.android.socialbase.downloader.depend;

import org.json.JSONObject;

/** Stand-in for the downloader SDK: receives the downloader's monitor events. */
public interface IDownloadMonitorListener {
    void monitorEvent(String eventName, JSONObject category, JSONObject metric, JSONObject extra);
}
