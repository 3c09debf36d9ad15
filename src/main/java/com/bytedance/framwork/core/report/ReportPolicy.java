/*
 * Answers the sender's scheduling questions for one app id: enablement comes from ReportDataStore,
 * while retry interval and paused state are read live from the owning ReportManager.
 */
package com.bytedance.framwork.core.report;

import com.bytedance.framwork.core.base.config.ReportDataStore;
import com.bytedance.framwork.core.sender.ReportSenderBase;

class ReportPolicy implements ReportSenderBase.SenderPolicy {

    final ReportManager owner;
    final String appId;

    ReportPolicy(ReportManager owner, String appId) {
        this.owner = owner;
        this.appId = appId;
    }

    @Override
    public boolean isReportEnabled() {
        return ReportDataStore.isReportEnabled(appId);
    }

    @Override
    public long getRetryInterval() {
        // Largest of back-off, step and server delay, or 0 after a reset.
        return owner.getCurrentInterval();
    }

    @Override
    public boolean isPaused() {
        return owner.paused;
    }
}
