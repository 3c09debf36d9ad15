package app.media.trim;

import java.util.concurrent.CountDownLatch;

/**
 * Runs one ExportTask.runExport call on another thread, passing the shared latch and result and
 * output arrays through unchanged.
 */
public final class ExportTaskRunnable implements Runnable {
    private final ExportTask task;
    private final String[] inputs;
    private final CountDownLatch latch;
    private final int[] results;
    private final String[] outputs;
    private final boolean flag;

    public ExportTaskRunnable(ExportTask task, String[] inputs, CountDownLatch latch, int[] results, String[] outputs, boolean flag) {
        this.task = task;
        this.inputs = inputs;
        this.latch = latch;
        this.results = results;
        this.outputs = outputs;
        this.flag = flag;
    }

    @Override
    public final void run() {
        ExportTask.runExport(this.task, this.inputs, this.latch, this.results, this.outputs, this.flag);
    }
}
