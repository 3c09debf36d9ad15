// Stand-in for the upload SDK's uploader-level callback (per file and for the whole task).
package com.ss.android.common.upload;

import java.util.List;

public interface UploadResultCallback {
    void onProgress(UploadInfo info, long progress);

    void onFileSuccess(UploadInfo info);

    void onFileFailed(UploadInfo info);

    void onAllFinished(List<UploadInfo> results);
}
