/*
 * Supplies the sender with per-app configuration from ReportDataStore: queue name, report URLs,
 * upload count and interval, plus a redirect URL built from the host that ReportSender stored on
 * the ReportManager.
 */
package com.bytedance.framwork.core.report;

import android.text.TextUtils;

import com.bytedance.framwork.core.base.config.ReportDataStore;
import com.bytedance.framwork.core.sender.ReportSenderBase;

import java.net.URL;
import java.util.List;

class ReportUrlProvider extends ReportSenderBase.SenderConfig {

    final ReportManager owner;
    final String appId;

    ReportUrlProvider(ReportManager owner, String appId) {
        this.owner = owner;
        this.appId = appId;
    }

    @Override
    public String getQueueName() {
        // The app id is prefixed with no separator, e.g. app id 42 gives queue 42sdk_monitor.
        return appId + "sdk_monitor";
    }

    @Override
    public List<String> getReportUrls() {
        return ReportDataStore.getReportUrls(appId, "sdk_monitor");
    }

    @Override
    public int getMaxUploadCount() {
        return ReportDataStore.getMaxUploadCount(appId);
    }

    @Override
    public long getUploadInterval() {
        return ReportDataStore.getUploadInterval(appId);
    }

    // replaces the host of the first report url with the redirect host from the server
    @Override
    public String getRedirectUrl() {
        if (!TextUtils.isEmpty(owner.redirectHost)) {
            List<String> urls = getReportUrls();
            if (urls != null && urls.size() > 0) {
                String url = urls.get(0);
                try {
                    URL address = new URL(url);
                    // Only the path of the first URL is kept; its scheme becomes https and any
                    // port or query is dropped.
                    return "https://" + owner.redirectHost + address.getPath();
                } catch (Throwable t) {
                    // ignore
                }
            }
        }
        // Null when no redirect host is set, the URL list is null or empty, or the first URL
        // cannot be parsed.
        return null;
    }
}
