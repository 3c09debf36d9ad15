/*
 * Creates one reporting listener per instance for the upload operation on a vr project, and maps
 * an upload's start, failure and success onto its onStart, onError and onEnd.
 */
package com.f101.vrlite.biz.center.vrstoremanager.upload;

import com.d.report.ReportSdk;
import com.d.report.callback.EventListener;

public final class UploadEventTracker {

    private final EventListener tracker;
    public UploadEventTracker() {
        // mask 8: the fourth argument takes its default value
        tracker = ReportSdk.report(
                "vr",
                "project_operation",
                "upload",
                null,
                8,
                null);
    }

    public final void start() {
        tracker.onStart();
    }

    public final void fail(String errMsg) {
        // Every failure is sent with code -1, so only the message tells failures apart.
        tracker.onError(-1, errMsg);
    }

    public final void success() {
        tracker.onEnd();
    }
}
