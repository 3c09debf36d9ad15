/*
 * Receives single-export events for an ExportTask and passes the results back through shared
 * state. Progress goes to the owner's progressCallback, which is cast to ProxyProgressListener. On
 * cancel or error, the file at outputPath[0] is deleted and the owner is marked through
 * ExportTask's static helpers. On error, the code and message are also written into element 0 of
 * the caller's arrays, so the caller can read them once the export ends.
 */
package app.media.trim;

import com.melsatra.insta360.basemedia.export.task.single.ISingleExportListener;

import java.io.File;

public class ExportCallback implements ISingleExportListener {
    public final ExportTask owner;
    /**
     * outputPath, errorCode and errorMessage are one-element arrays shared with the caller, who
     * reads element 0 as the export result. outputPath[0] must hold the output path before a
     * cancel or error arrives.
     */
    public final String[] outputPath;
    public final int[] errorCode;
    public final String[] errorMessage;

    public ExportCallback(ExportTask owner, String[] outputPath, int[] errorCode, String[] errorMessage) {
        this.owner = owner;
        this.outputPath = outputPath;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    @Override
    public void onProgress(int exportEventId, float progress) {
        // Progress is dropped when no callback is attached; a non-null callback must also
        // implement ProxyProgressListener, or the cast fails.
        if (this.owner.progressCallback != null) {
            ((ProxyProgressListener) this.owner.progressCallback).onProxyProgress(progress);
        }
    }

    @Override
    public void onComplete(int exportEventId) {
    }

    @Override
    public void onCancel(int exportEventId) {
        // The partial output is removed before the owner is marked cancelled, so whoever checks
        // the flag will not find a stale file.
        new File(this.outputPath[0]).delete();
        ExportTask.markCancelled(this.owner, true);
    }

    @Override
    public void onError(int exportEventId, int errorCode, String errorMsg) {
        ExportTask.logger.d("onError() called with: exportEventId = [" + exportEventId + "], errorCode = [" + errorCode + "], errorMsg = [" + errorMsg + "]");
        new File(this.outputPath[0]).delete();
        ExportTask.markFailed(this.owner, true);
        this.errorCode[0] = errorCode;
        this.errorMessage[0] = errorMsg;
    }

    @Override
    public void onFileSizeChanged(int i, String str, long j) {
    }
}
