/*
 * Receives an export's progress and state notifications and passes them on to an ExportTask.
 * Progress goes to the task's callback, halved when halveProgress is set. The states 0, 1 and 2
 * (error, cancel, success) each clear the task's current export and count down the latch so a
 * waiting thread can continue.
 */
package app.media.trim;

import com.melsatra.arvbmg.exporter.ExportError;
import com.melsatra.arvbmg.exporter.OneExportCallback;
import com.melsatra.insta360.basemedia.util.FileUtils;

import java.util.concurrent.CountDownLatch;

public class TrimExportCallback implements OneExportCallback {
    public final ExportTask owner;
    public final CountDownLatch latch;
    public final String[] sourcePaths;
    /**
     * Only index 0 is written, and only on error, so the array needs at least one element.
     */
    public final int[] errorCodes;
    public final String[] errorDescs;
    public final boolean halveProgress;

    public TrimExportCallback(ExportTask owner, CountDownLatch latch,
                              String[] sourcePaths, int[] errorCodes, String[] errorDescs,
                              boolean halveProgress) {
        this.owner = owner;
        this.latch = latch;
        this.sourcePaths = sourcePaths;
        this.errorCodes = errorCodes;
        this.errorDescs = errorDescs;
        this.halveProgress = halveProgress;
    }

    @Override
    public void onExportProgressNotify(double v) {
        ExportTask.logger.d("trim export progress: " + v);
        ExportTask.ProgressCallback callback = owner.callback;
        if (callback != null) {
            // With halving on, v = 0.8 is reported as 0.4.
            double p = halveProgress ? v / 2.0D : v;
            ((ProxyProgressForwarder) callback).onProxyProgress(p);
        }
    }

    @Override
    public void onExportStateNotify(int state, int index, ExportError exportError) {
        switch (state) {
            case 0:
                ExportTask.logger.i("trim export error");
                // On error and on cancel, the files at sourcePaths are deleted before the task is
                // flagged.
                FileUtils.fullDeleteAllFiles(sourcePaths);
                ExportTask.markError(owner, true);
                errorCodes[0] = exportError.getErrorCode();
                errorDescs[0] = exportError.getDomain() + "-" + exportError.getDesc();
                break;
            case 1:
                ExportTask.logger.i("trim export cancel");
                FileUtils.fullDeleteAllFiles(sourcePaths);
                ExportTask.markCancelled(owner, true);
                break;
            case 2:
                ExportTask.logger.i("trim export success");
                break;
            default:
                // Any other state returns before the latch counts down, so a waiting thread keeps
                // waiting.
                return;
        }
        // Clear the current export and release the waiting thread
        owner.current = null;
        latch.countDown();
    }
}
