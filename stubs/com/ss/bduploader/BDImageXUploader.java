// Stand-in for the uploader SDK's image uploader (images into the token's ImageX service).
package com.ss.bduploader;

public class BDImageXUploader extends UploaderCore {
    private BDImageXUploaderListener listener;

    public void setServiceID(String value) {
        bucket = value;
    }

    public void setListener(BDImageXUploaderListener listener) {
        this.listener = listener;
    }

    public void start() {
        run((type, progress, index, key, error, meta) -> {
            BDImageXInfo info = new BDImageXInfo();
            info.mFileIndex = index;
            info.mImageTosKey = key;
            info.mProgress = progress;
            info.mErrorCode = error;
            info.mMetaInfo = meta;
            if (listener != null) {
                listener.onNotify(type, progress, type == 0 ? null : info);
            }
        });
    }

    @Override
    public void close() {
        super.close();
    }
}
