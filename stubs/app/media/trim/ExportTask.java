// Stand-in for the media SDK's trim export task, run on the native exporter. With no exporter
// here, TrimExporter copies each source into its output in steps, reporting progress and the end
// state to the task's OneExportCallback (TrimExportCallback) as the exporter does.
package app.media.trim;

import com.melsatra.arvbmg.exporter.ExportError;
import com.melsatra.arvbmg.exporter.OneExportCallback;
import com.melsatra.insta360.basemedia.log.MediaLogger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.CountDownLatch;

public class ExportTask {
    public static MediaLogger logger = MediaLogger.getLogger(ExportTask.class);

    public interface ProgressCallback {
        void onProxyProgress(double progress);
    }

    public ProgressCallback callback;
    public Object progressCallback;
    public volatile Object current;
    public volatile boolean error;
    public volatile boolean cancelled;
    public volatile boolean failed;

    public static void markCancelled(ExportTask task, boolean value) {
        task.cancelled = value;
    }

    public static void markError(ExportTask task, boolean value) {
        task.error = value;
    }

    public static void markFailed(ExportTask task, boolean value) {
        task.failed = value;
    }

    /**
     * Exports inputs[i] to outputs[i] one after the other; each input counts the latch down once.
     * errorCodes[0] gets the code of a failed export. halveProgress maps each export to half the
     * progress range.
     */
    public static void runExport(ExportTask task, String[] inputs, CountDownLatch latch, int[] errorCodes,
                                 String[] outputs, boolean halveProgress) {
        String[] errorDescs = new String[1];
        int i = 0;
        for (; i < inputs.length && !task.cancelled && !task.error; i++) {
            TrimExporter exporter = new TrimExporter(inputs[i], outputs[i],
                    new TrimExportCallback(task, latch, new String[]{outputs[i]}, errorCodes, errorDescs, halveProgress));
            task.current = exporter;
            exporter.run();
        }
        // Inputs left after a failed or cancelled export count down too, so the waiter returns.
        for (; i < inputs.length; i++) {
            latch.countDown();
        }
    }

    static class TrimExporter implements Runnable {
        private static final int STEPS = 4;
        final String input;
        final String output;
        final OneExportCallback callback;

        TrimExporter(String input, String output, OneExportCallback callback) {
            this.input = input;
            this.output = output;
            this.callback = callback;
        }

        @Override
        public void run() {
            File source = new File(input);
            if (!source.isFile()) {
                callback.onExportStateNotify(0, 0, new ExportError("com.insta360.exporter", "source not found: " + input, -1));
                return;
            }
            long step = Math.max(1, (source.length() + STEPS - 1) / STEPS);
            try (FileInputStream in = new FileInputStream(source); FileOutputStream out = new FileOutputStream(output)) {
                byte[] buffer = new byte[(int) Math.min(step, 1 << 20)];
                long copied = 0;
                int n;
                long nextReport = step;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                    copied += n;
                    if (copied >= nextReport || copied == source.length()) {
                        callback.onExportProgressNotify((double) copied / source.length());
                        nextReport += step;
                    }
                }
            } catch (IOException e) {
                callback.onExportStateNotify(0, 0, new ExportError("com.insta360.bmg.AVEncoder", e.getMessage(), -2));
                return;
            }
            callback.onExportStateNotify(2, 0, null);
        }
    }
}
