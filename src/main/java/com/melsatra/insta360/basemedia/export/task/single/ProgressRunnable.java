/*
 * Forwards the export task's current progress to its listener; the reverse callback posts one of
 * these to the task's callback handler on every progress report.
 */
package com.melsatra.insta360.basemedia.export.task.single;

public class ProgressRunnable implements Runnable {

    public final ReverseExportCallback reverseExportCallback;

    public ProgressRunnable(ReverseExportCallback reverseExportCallback) {
        this.reverseExportCallback = reverseExportCallback;
    }

    @Override
    public void run() {
        ProjectToVideoTask task = reverseExportCallback.task;
        ISingleExportListener listener = task.exportListener;
        // With no listener set, the update is simply dropped.
        if (listener != null) {
            listener.onProgress(task.exportId, (float) task.getProgress());
        }
    }

}
