/*
 * Wraps a call to the task's stopExport in a Runnable so it can be posted to another thread.
 */
package com.melsatra.insta360.basemedia.export.task.single;

public class StopExportRunnable implements Runnable {

    public final ProjectToVideoTask task;

    public StopExportRunnable(ProjectToVideoTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.stopExport();
    }

}
