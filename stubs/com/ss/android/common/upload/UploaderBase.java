// Stand-in for the upload SDK's uploader base: configure with startUpload, credentials with
// applyToken, then start; release frees it.
package com.ss.android.common.upload;

public abstract class UploaderBase {
    public abstract void start();

    public abstract void applyToken(UploadToken token);

    public abstract void startUpload(String[] pathList, UploadOptions options, UploadResultCallback callback);

    public abstract void release();
}
