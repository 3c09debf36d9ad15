/*
 * Wraps one call to ExportTask.runExport in a Runnable so that an export can run on another
 * thread. The call gets the task, inputs, latch, error-code array, outputs array and progress flag
 * that were given to the constructor.
 */
package app.media.trim;

import java.util.concurrent.CountDownLatch;

public final class ExportTaskRunnable implements Runnable {
    private final ExportTask task;
    private final String[] inputs;
    private final CountDownLatch latch;
    /**
     * The arrays are held by reference, so the caller sees any values that runExport writes into
     * them.
     */
    private final int[] errorCodes;
    private final String[] outputs;
    private final boolean halveProgress;

    public ExportTaskRunnable(ExportTask task, String[] inputs, CountDownLatch latch, int[] errorCodes, String[] outputs, boolean halveProgress) {
        this.task = task;
        this.inputs = inputs;
        this.latch = latch;
        this.errorCodes = errorCodes;
        this.outputs = outputs;
        this.halveProgress = halveProgress;
    }

    @Override
    public final void run() {
        ExportTask.runExport(this.task, this.inputs, this.latch, this.errorCodes, this.outputs, this.halveProgress);
    }
}
