/*
 * Sets up the downloader library with the application from the app context locator and a monitor
 * listener. The listener passes each event name, with its category, metric and extra JSON objects,
 * to the app downloader's monitorEvent.
 */
package com.f101.vrlite.common.download;

import com.f101.vrlite.common.core.context.impl.AppContextLocator;
import com.ss.android.socialbase.appdownloader.AppDownloader;
import com.ss.android.socialbase.downloader.downloader.Downloader;
import com.ss.android.socialbase.downloader.downloader.DownloaderBuilder;

import org.json.JSONObject;

public final class DownloadMonitor {
    public static final DownloadMonitor INSTANCE = new DownloadMonitor();

    private static final void reportEvent(String eventName, JSONObject category, JSONObject metric,
                                          JSONObject extra) {
        AppDownloader.getInstance().monitorEvent(eventName, category, metric, extra);
    }

    public final void init() {
        // The application is read from the locator when init is called, not when the singleton is
        // created.
        Downloader.init(
                new DownloaderBuilder(AppContextLocator.getAppContext().getApplication()).monitorListener(
                        (eventName, category, metric, extra) -> reportEvent(eventName, category, metric,
                                extra)));
    }

    public final void start() {

    }

    private DownloadMonitor() {
    }
}
