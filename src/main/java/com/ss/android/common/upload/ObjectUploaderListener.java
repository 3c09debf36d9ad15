/*
 * Adapts the SDK's object-upload callbacks to an UploadResultCallback. Each notification is turned
 * into an UploadInfo by the owner's buildResult. Success and failure results go to the callback
 * and are also appended to the owner's result list, which notify type 0 then passes whole to
 * onAllFinished. Other notify types are ignored.
 */
package com.ss.android.common.upload;

import com.ss.bduploader.BDObjectInfo;
import com.ss.bduploader.BDObjectUploaderListener;

public final class ObjectUploaderListener implements BDObjectUploaderListener {

    final ObjectUploader owner;

    final UploadResultCallback callback;

    ObjectUploaderListener(ObjectUploader owner, UploadResultCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public int objectUploadCheckNetState(int type, int timeoutCount) {
        // Answers with the configured retry count, or 0 without a config; the type and timeout
        // count are not consulted.
        UploadConfig config = UploadAuthManager.INSTANCE.getConfig();
        int retryCount = config != null ? config.getRetryCount() : 0;

        return retryCount;
    }

    @Override
    public void onLog(int level, int code, String info) {
    }

    @Override
    public void onNotify(int type, long progress, BDObjectInfo objectInfo) {
        switch (type) {
            case 0:
                UploadResultCallback finishedCallback = this.callback;
                if (finishedCallback != null) {
                    // Passes the owner's live list, holding every result that types 6 and 7 added
                    // before this call.
                    finishedCallback.onAllFinished(ObjectUploader.getUploadResults(this.owner));
                }

                break;
            case 1:
                UploadResultCallback progressCallback = this.callback;
                if (progressCallback != null) {
                    // Progress snapshots are marked unsuccessful and are not stored.
                    progressCallback.onProgress(this.owner.buildResult(objectInfo, false), progress);
                }

                break;
            case 6:
                UploadInfo it = this.owner.buildResult(objectInfo, true);
                UploadResultCallback successCallback = this.callback;
                if (successCallback != null) {
                    successCallback.onFileSuccess(it);
                }

                // Stored even when no callback is attached, so the final list covers every
                // finished file.
                ObjectUploader.getUploadResults(this.owner).add(it);
                break;
            case 7:
                UploadInfo failedInfo = this.owner.buildResult(objectInfo, false);
                UploadResultCallback failCallback = this.callback;
                if (failCallback != null) {

                    failCallback.onFileFailed(failedInfo);
                }

                ObjectUploader.getUploadResults(this.owner).add(failedInfo);
                break;
        }
    }
}
