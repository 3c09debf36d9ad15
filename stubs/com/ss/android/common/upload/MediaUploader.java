// Stand-in for the upload SDK's video/audio uploader; the stand-in stores media like any object.
package com.ss.android.common.upload;

public final class MediaUploader extends UploaderBase {
    private final ObjectUploader delegate = new ObjectUploader();

    @Override
    public void start() {
        delegate.start();
    }

    @Override
    public void applyToken(UploadToken token) {
        delegate.applyToken(token);
    }

    @Override
    public void startUpload(String[] pathList, UploadOptions options, UploadResultCallback callback) {
        delegate.startUpload(pathList, options, callback);
    }

    @Override
    public void release() {
        delegate.release();
    }
}
