// Stand-in for the uploader SDK's object uploader (files into the token's space).
package com.ss.bduploader;

public class BDObjectUploader extends UploaderCore {
    private BDObjectUploaderListener listener;

    public void setSpaceName(String value) {
        bucket = value;
    }

    public void setListener(BDObjectUploaderListener listener) {
        this.listener = listener;
    }

    public void start() {
        run((type, progress, index, key, error, meta) -> {
            BDObjectInfo info = new BDObjectInfo();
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
