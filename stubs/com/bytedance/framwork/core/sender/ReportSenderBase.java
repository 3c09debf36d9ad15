// Stands for the monitor SDK's log sender (no registry serves it): queues log lines and uploads
// them in batches (a JSON array) to the first URL that takes them, when the policy allows, on
// each tick of the LogSendManager thread.
package com.bytedance.framwork.core.sender;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.framwork.core.thread.LogSendManager;
import com.bytedance.framwork.core.thread.TimeListener;

import org.json.JSONArray;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public abstract class ReportSenderBase {
    public interface SenderDataSource {
        String getQueueName();

        List<String> getReportUrls();

        int getMaxUploadCount();

        long getUploadInterval();

        String getRedirectUrl();
    }

    public interface SenderPolicy {
        boolean isReportEnabled();

        long getRetryInterval();

        boolean isPaused();
    }

    public abstract static class SenderConfig implements SenderDataSource {
    }

    private final LinkedList<String> queue = new LinkedList<>();
    protected final Context context;
    protected final SenderDataSource dataSource;
    protected final SenderPolicy policy;
    private long lastUpload;

    protected ReportSenderBase(Context context, SenderDataSource dataSource, SenderPolicy policy) {
        this.context = context;
        this.dataSource = dataSource;
        this.policy = policy;
        LogSendManager.getInstance().addListener(new TimeListener() {
            @Override
            public void onTick(long now) {
                flush(now);
            }
        });
    }

    public synchronized void addLog(String log) {
        if (!TextUtils.isEmpty(log)) {
            queue.add(log);
        }
    }

    /** Whether the log line may be queued: the app id's reporting is on and the line has text. */
    public boolean checkLog(String log) {
        return policy.isReportEnabled() && !TextUtils.isEmpty(log);
    }

    public synchronized int getPendingCount() {
        return queue.size();
    }

    /** Uploads one batch if due; returns whether a batch was taken by the server. */
    public boolean flush(long now) {
        // The policy's retry interval (connection-failure steps, server-error backoff, the server's
        // delay) spaces the uploads whether or not the sender is paused.
        if (now - lastUpload < policy.getRetryInterval()) {
            return false;
        }
        List<String> batch;
        synchronized (this) {
            if (queue.isEmpty() || !policy.isReportEnabled()) {
                return false;
            }
            batch = new ArrayList<>(queue.subList(0, Math.min(queue.size(), dataSource.getMaxUploadCount())));
        }
        byte[] body = new JSONArray(batch).toString().getBytes(Charset.forName("UTF-8"));
        lastUpload = now;
        List<String> urls = new ArrayList<>();
        if (dataSource.getRedirectUrl() != null) {
            urls.add(dataSource.getRedirectUrl());
        }
        if (dataSource.getReportUrls() != null) {
            urls.addAll(dataSource.getReportUrls());
        }
        for (String url : urls) {
            if (doUpload(url, body)) {
                synchronized (this) {
                    queue.subList(0, Math.min(queue.size(), batch.size())).clear();
                }
                return true;
            }
        }
        return false;
    }

    protected abstract boolean doUpload(String url, byte[] body);
}
