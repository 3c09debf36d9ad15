/*
 * Adapts the SDK's image-upload callbacks to an UploadResultCallback for one ImageXUploader run.
 * onNotify turns each BDImageXInfo into an UploadInfo through the owner's createResult, passing
 * the path list so each result can carry its source path. Per-file success and failure results are
 * appended to the owner's shared result list, and that list is later handed whole to
 * onAllFinished.
 */
package com.ss.android.common.upload;

import com.ss.bduploader.BDImageXInfo;
import com.ss.bduploader.BDImageXUploaderListener;

public final class ImageXUploadListener implements BDImageXUploaderListener {

    final ImageXUploader owner;

    final String[] pathList;

    final UploadResultCallback callback;

    ImageXUploadListener(ImageXUploader owner, String[] pathList, UploadResultCallback callback) {
        this.owner = owner;
        this.pathList = pathList;
        this.callback = callback;
    }

    @Override
    public int imageXUploadCheckNetState(int type, int timeoutCount) {
        // The SDK's type and timeout count are ignored; the answer is the configured retry count,
        // or 0 when no config has been set.
        UploadConfig config = UploadAuthManager.INSTANCE.getConfig();
        int retryCount = config != null ? config.getRetryCount() : 0;

        return retryCount;
    }

    @Override
    public void onLog(int level, int code, String info) {
    }

    @Override
    public void onNotify(int type, long progress, BDImageXInfo imageXInfo) {
        // Only notify types 0, 1, 6 and 7 are handled; any other type is dropped without effect.
        switch (type) {
            case 0:
                // Hands over the owner's live list, not a copy, holding every file result that
                // cases 6 and 7 have appended so far.
                UploadResultCallback finishedCallback = this.callback;
                if (finishedCallback != null) {
                    finishedCallback.onAllFinished(ImageXUploader.getUploadResults(this.owner));
                }

                break;
            case 1:
                UploadResultCallback progressCallback = this.callback;
                if (progressCallback != null) {
                    // Progress results are always built with isSuccess false and are not stored.
                    progressCallback.onProgress(ImageXUploader.createResult(this.owner, imageXInfo, this.pathList, false), progress);
                }

                break;
            case 6:
                UploadInfo it = ImageXUploader.createResult(this.owner, imageXInfo, this.pathList, true);
                UploadResultCallback successCallback = this.callback;
                if (successCallback != null) {
                    successCallback.onFileSuccess(it);
                }

                // The result is stored even when no callback is attached, so the final list stays
                // complete.
                ImageXUploader.getUploadResults(this.owner).add(it);
                break;
            case 7:
                UploadInfo failedInfo = ImageXUploader.createResult(this.owner, imageXInfo, this.pathList, false);
                UploadResultCallback failCallback = this.callback;
                if (failCallback != null) {
                    failCallback.onFileFailed(failedInfo);
                }

                ImageXUploader.getUploadResults(this.owner).add(failedInfo);
                break;
        }
    }
}
