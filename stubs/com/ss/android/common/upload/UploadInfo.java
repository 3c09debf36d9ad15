// Stand-in for the upload SDK's per-file result: success, object key, file index, progress, error
// code, meta info and the source path.
package com.ss.android.common.upload;

public class UploadInfo {
    public boolean isSuccess;
    public String tosKey;
    public int index;
    public long progress;
    public long errorCode;
    public String metaInfo;
    public String encryptionMeta;
    public String filePath;

    public UploadInfo() {
    }

    public UploadInfo(boolean isSuccess, String tosKey, int index, long progress, long errorCode,
                      String metaInfo, String encryptionMeta) {
        this(isSuccess, tosKey, index, progress, errorCode, metaInfo, encryptionMeta, null);
    }

    public UploadInfo(boolean isSuccess, String tosKey, int index, long progress, long errorCode,
                      String metaInfo, String encryptionMeta, String filePath) {
        this.isSuccess = isSuccess;
        this.tosKey = tosKey;
        this.index = index;
        this.progress = progress;
        this.errorCode = errorCode;
        this.metaInfo = metaInfo;
        this.encryptionMeta = encryptionMeta;
        this.filePath = filePath;
    }

    @Override
    public String toString() {
        return "UploadInfo{success=" + isSuccess + ", key=" + tosKey + ", index=" + index
                + ", error=" + errorCode + ", path=" + filePath + "}";
    }
}
