package com.bravador.components.phototaker;

import com.bravador.components.base.api.CameraCallback.Result;
import com.bravador.components.result.OSCReqResult;
import com.bravador.components.result.PhotoResultFactory;

final class ExportTask implements Runnable {
    final PhotoTaker taker;
    final String fileUri;

    ExportTask(PhotoTaker taker, String fileUri) {
        this.taker = taker;
        this.fileUri = fileUri;
    }

    /**
     * fileUri is the file URI on the camera; the local destination comes from the config.
     */
    public final void run() {
        String targetPath = this.taker.getConfig().getTargetPath();
        OSCReqResult<String> exportResult = PhotoTaker.access$getSession(this.taker).downloadImageToLocal(this.fileUri, targetPath);
        Result result;
        if (exportResult.isSuccess()) {
            PhotoTaker.access$reportMetrics(this.taker, exportResult.getExtraData());
            result = PhotoResultFactory.companion.success();
        } else {
            result = PhotoResultFactory.companion.failure(exportResult.getErrCode(), exportResult.getErrMsg());
        }

        // The remote image is deleted only when the download succeeded, and before the export
        // result is reported.
        if (exportResult.isSuccess()) {
            PhotoTaker.access$getSession(this.taker).deleteRemoteImage(this.fileUri);
        }
        PhotoTaker.access$onExportResult(this.taker, result, targetPath);
    }
}
