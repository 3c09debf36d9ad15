// Stand-in for the uploader SDK's image uploader (images into the token's ImageX service).
package com.ss.bduploader;

public class BDImageXUploader extends UploaderCore {
    private BDImageXUploaderListener listener;

    public void setUploadDomain(String value) {
        domain = value;
    }

    public void setTopAccessKey(String value) {
        accessKey = value;
    }

    public void setTopSecretKey(String value) {
        secretKey = value;
    }

    public void setTopSessionToken(String value) {
        sessionToken = value;
    }

    public void setServiceID(String value) {
        bucket = value;
    }

    public void setFilePath(int count, String[] files) {
        setFiles(count, files);
    }

    public void setOpenBoe(boolean value) {
    }

    public void setSliceSize(int value) {
    }

    public void setSocketNum(int value) {
    }

    public void setRWTimeout(int seconds) {
        timeoutSeconds = seconds;
    }

    public void setMaxFailTime(int value) {
    }

    public void setTranTimeOutUnit(int value) {
    }

    public void setSliceRetryCount(int value) {
    }

    public void setFileRetryCount(int value) {
        fileRetryCount = value;
    }

    public void setMaxConcurrentFileNum(int value) {
    }

    public void setEnableHttps(int value) {
        https = value == 1;
    }

    public void setNetworkType(int type, int value) {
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
