// Stand-in for the upload SDK's per-upload tuning; a null value means the uploader's default.
package com.ss.android.common.upload;

public class UploadOptions {
    public Integer sliceSize;
    public Integer socketNum;
    public Integer rwTimeout;
    public Integer maxFailTime;
    public Integer tranTimeOutUnit;
    public Integer sliceRetryCount;
    public Integer fileRetryCount;
    public Integer maxConcurrentFileNum;
    public Integer networkTypeFor403;
    public Integer networkTypeFor404;

    public Integer getSliceSize() {
        return sliceSize;
    }

    public Integer getSocketNum() {
        return socketNum;
    }

    public Integer getRwTimeout() {
        return rwTimeout;
    }

    public Integer getMaxFailTime() {
        return maxFailTime;
    }

    public Integer getTranTimeOutUnit() {
        return tranTimeOutUnit;
    }

    public Integer getSliceRetryCount() {
        return sliceRetryCount;
    }

    public Integer getFileRetryCount() {
        return fileRetryCount;
    }

    public Integer getMaxConcurrentFileNum() {
        return maxConcurrentFileNum;
    }

    public Integer getNetworkTypeFor403() {
        return networkTypeFor403;
    }

    public Integer getNetworkTypeFor404() {
        return networkTypeFor404;
    }
}
