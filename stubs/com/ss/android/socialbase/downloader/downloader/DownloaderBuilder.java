/*
 * Keeps the application context and the monitor listener that Downloader.init reads.
 */
package com.ss.android.socialbase.downloader.downloader;

import android.content.Context;

import com.ss.android.socialbase.downloader.depend.IDownloadMonitorListener;

/** Stand-in for the downloader SDK: the setup the downloader is started with. */
public class DownloaderBuilder {
    final Context context;
    IDownloadMonitorListener monitorListener;

    public DownloaderBuilder(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public DownloaderBuilder monitorListener(IDownloadMonitorListener listener) {
        this.monitorListener = listener;
        return this;
    }
}
