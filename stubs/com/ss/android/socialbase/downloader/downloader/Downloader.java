package com.ss.android.socialbase.downloader.downloader;

import android.content.Context;

import com.ss.android.socialbase.downloader.depend.IDownloadMonitorListener;

import org.json.JSONObject;

/**
 * Stand-in for the downloader SDK's entry: keeps the setup it is started with and hands its monitor
 * events to the monitor listener of that setup. Nothing in the app downloads through it.
 */
public final class Downloader {
    private static volatile DownloaderBuilder setup;

    private Downloader() {
    }

    public static void init(DownloaderBuilder builder) {
        setup = builder;
        monitor("downloader_init", null, null, null);
    }

    public static boolean isInit() {
        return setup != null;
    }

    public static Context getContext() {
        return setup == null ? null : setup.context;
    }

    static void monitor(String eventName, JSONObject category, JSONObject metric, JSONObject extra) {
        DownloaderBuilder current = setup;
        IDownloadMonitorListener listener = current == null ? null : current.monitorListener;
        if (listener != null) {
            listener.monitorEvent(eventName, category, metric, extra);
        }
    }
}
