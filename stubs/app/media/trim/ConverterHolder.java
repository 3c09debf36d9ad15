// Stand-in for the media SDK's proxy converter: trims each source into a proxy file through an
// ExportTask, reporting progress to its listener (the player view's proxy job).
package app.media.trim;

import java.util.concurrent.CountDownLatch;

public class ConverterHolder {
    /** Who hears the conversion progress (see ProxyProgressForwarder). */
    public interface ProgressListener {
    }

    public ProgressListener progressListener;
    public final String[] inputs;
    public final String[] outputs;
    public final int[] result = new int[1];

    public ConverterHolder(String[] inputs, String[] outputs, ProgressListener progressListener) {
        this.inputs = inputs;
        this.outputs = outputs;
        this.progressListener = progressListener;
    }

    /** Runs the conversion and waits for it; result[0] holds the engine's error code, 0 when none. */
    public void execute() {
        ExportTask task = new ExportTask();
        task.callback = new ProxyProgressForwarder(this);
        CountDownLatch latch = new CountDownLatch(inputs.length);
        new Thread(new ExportTaskRunnable(task, inputs, latch, result, outputs, inputs.length > 1)).start();
        try {
            latch.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
