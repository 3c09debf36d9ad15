// Stand-in for the upload SDK's bridge from one task's uploader to the caller's UploadCallback:
// the first progress of a file is its start, results are counted on the record, and the end of
// all files finishes the record.
package com.ss.android.common.upload;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

final class TaskUploadCallback implements UploadResultCallback {
    private final UploadTaskRecord record;
    private final UploadCallback callback;
    private final Set<Integer> started = new HashSet<>();
    private int successCount;

    TaskUploadCallback(UploadTaskRecord record, UploadCallback callback) {
        this.record = record;
        this.callback = callback;
    }

    @Override
    public void onProgress(UploadInfo info, long progress) {
        try {
            if (started.add(info.index)) {
                record.recordStep(UploadStep.fileUploadStart, null);
                if (callback != null) {
                    callback.onUploadStart(info);
                }
            }
            if (callback != null) {
                callback.onUploadProgress(info, progress);
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onFileSuccess(UploadInfo info) {
        UploadTaskRecord.setSuccessCount(record, ++successCount);
        record.recordStep(UploadStep.singleFileUploadEnd, null);
    }

    @Override
    public void onFileFailed(UploadInfo info) {
        try {
            JSONObject extra = new JSONObject();
            extra.put("error_code", info.errorCode);
            record.recordStep(UploadStep.singleFileUploadEnd, extra);
            if (callback != null) {
                callback.onUploadError(info);
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onAllFinished(List<UploadInfo> results) {
        record.recordStep(UploadStep.fileUploadEnd, null);
        UploadTaskRecord.flushEvents(record);
        if (callback != null) {
            callback.onUploadFinished(results);
        }
        record.end();
    }
}
