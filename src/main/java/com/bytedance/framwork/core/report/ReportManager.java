/*
 * Holds the upload back-off state for one app id and wires a ReportSender to a URL provider and
 * policy that read this state back. After each upload ReportSender calls these package-private
 * methods to lengthen, reset or override the retry delay, and getCurrentInterval gives the largest
 * pending delay. Each change is also passed on to SDKMonitorUtils for the same app id. Every state
 * method returns at once while enabled is false.
 */
package com.bytedance.framwork.core.report;

import android.content.Context;

import com.bytedance.framwork.core.sender.ReportSenderBase;
import com.bytedance.framwork.core.sdkmonitor.SDKMonitorUtils;

public class ReportManager implements ReportFilter {
    /**
     * Set by ReportSender after a network failure and cleared after any positive status;
     * ReportPolicy reports it as isPaused.
     */
    boolean paused;
    private boolean enabled = true;

    volatile long interval;
    int retryCount;

    int stepIndex;
    volatile long stepInterval;

    volatile long serverDelay;

    String appId;
    String redirectHost;

    ReportSenderBase sender;
    Context context;

    public void send(String message) {
        sender.addLog(message);
    }

    @Override
    public boolean accept(String message) {
        return sender.checkLog(message);
    }

    public ReportManager(Context context, String appId) {
        this.appId = appId;
        this.context = context;
        ReportSenderBase.SenderDataSource source = new ReportUrlProvider(this, appId);
        ReportSenderBase.SenderPolicy policy = new ReportPolicy(this, appId);
        this.sender = new ReportSender(this, context.getApplicationContext(), source, policy, appId);
    }

    /**
     * Network-failure step: successive calls since reset give 30 s, 1, 2, 4, then 5 minutes; any
     * index of 4 or more stays at 5 minutes, e.g. the third call sets 120000 ms.
     */
    final void nextStepInterval() {
        if (!enabled) {
            return;
        }
        long step;
        switch (stepIndex) {
            case 0:
                step = 30 * 1000L;
                break;
            case 1:
                step = 60 * 1000L;
                break;
            case 2:
                step = 2 * 60 * 1000L;
                break;
            case 3:
                step = 4 * 60 * 1000L;
                break;
            case 4:
            default:
                step = 5 * 60 * 1000L;
                break;
        }
        stepInterval = step;
        stepIndex = stepIndex + 1;

        SDKMonitorUtils.getInstance(appId).updateReportInterval(step);
    }

    /**
     * Server-error back-off: 5, then 15, then 30 minutes for each later call, until reset sets
     * retryCount back to zero.
     */
    final void backoffInterval() {
        if (!enabled) {
            return;
        }
        switch (retryCount) {
            case 0:
                interval = 5 * 60 * 1000L;
                break;
            case 1:
                interval = 15 * 60 * 1000L;
                break;
            default:
                interval = 30 * 60 * 1000L;
                break;
        }
        retryCount = retryCount + 1;

        SDKMonitorUtils.getInstance(appId).updateReportInterval(interval);
    }

    // the server sends the delay in seconds
    void setServerDelay(long delay) {
        if (!enabled) {
            return;
        }
        // Converted to milliseconds so it compares with the other delays, e.g. a delay of 60
        // becomes 60000.
        this.serverDelay = delay * 1000;

        SDKMonitorUtils.getInstance(appId).updateReportInterval(serverDelay);
    }

    /**
     * Clears all counters and delays, so getCurrentInterval returns 0 until the next failure or
     * server delay.
     */
    final void reset() {
        if (!enabled) {
            return;
        }
        SDKMonitorUtils.getInstance(appId).resetReportInterval();
        SDKMonitorUtils.getInstance(appId).setStopCollect(false);

        retryCount = 0;
        interval = 0;
        stepIndex = 0;
        stepInterval = 0;
        serverDelay = 0;
    }

    final long getCurrentInterval() {
        if (!enabled) {
            return 0;
        }
        // The longest pending delay wins, e.g. a 60000 ms step and a 120000 ms server delay give
        // 120000.
        return Math.max(Math.max(interval, stepInterval), serverDelay);
    }

    final void setRedirectHost(String redirectHost) {
        if (!enabled) {
            return;
        }
        this.redirectHost = redirectHost;
    }

    /**
     * Advances the server-error back-off and sets stop collect to true; resume does the same and
     * also clears cache and logs.
     */
    final void startReport() {
        if (!enabled) {
            return;
        }
        backoffInterval();
        SDKMonitorUtils.getInstance(appId).setStopCollect(true);
    }

    final void stopReport() {
        if (!enabled) {
            return;
        }
        SDKMonitorUtils.getInstance(appId).setStopCollect(false);
    }

    final void resume() {
        if (!enabled) {
            return;
        }
        backoffInterval();
        SDKMonitorUtils.getInstance(appId).setStopCollect(true);
        SDKMonitorUtils.getInstance(appId).clearCache();
        SDKMonitorUtils.getInstance(appId).clearLogs();
    }
}
