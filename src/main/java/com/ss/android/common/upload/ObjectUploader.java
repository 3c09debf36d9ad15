/*
 * Drives one generic file upload batch through the SDK's BDObjectUploader, using the same
 * startUpload, applyToken, start and release sequence as the image uploader. Results are built by
 * buildResult, which the listener calls directly, and are collected in uploadResults for the final
 * callback. Unlike the image path, results carry no source path, and the token's spaceName is
 * applied instead of a service id.
 */
package com.ss.android.common.upload;

import com.ss.bduploader.BDObjectInfo;
import com.ss.bduploader.BDObjectUploader;

import java.util.ArrayList;

public final class ObjectUploader extends UploaderBase {

    private final BDObjectUploader uploader = new BDObjectUploader();

    /**
     * Holds one entry per file success or failure; it is never cleared here, so one instance
     * serves one batch.
     */
    private ArrayList<UploadInfo> uploadResults = new ArrayList<>();

    /**
     * Package-visible so ObjectUploaderListener can call it; a null info yields -1 for file index,
     * progress and error code, and null for the key and both metadata fields.
     */
    final UploadInfo buildResult(BDObjectInfo oneUploadResult, boolean isSuccess) {
        return new UploadInfo(isSuccess,
            oneUploadResult != null ? oneUploadResult.mImageTosKey : null,
            oneUploadResult != null ? oneUploadResult.mFileIndex : -1,
            oneUploadResult != null ? oneUploadResult.mProgress : -1,
            oneUploadResult != null ? oneUploadResult.mErrorCode : -1, oneUploadResult != null ? oneUploadResult.mMetaInfo : null,
            oneUploadResult != null ? oneUploadResult.mEncryptionMeta : null);
    }

    public static final ArrayList<UploadInfo> getUploadResults(ObjectUploader owner) {
        return owner.uploadResults;
    }

    @Override
    public void start() {
        this.uploader.start();
    }

    @Override
    public void applyToken(UploadToken token) {
        this.uploader.setUploadDomain(token.hostName);
        this.uploader.setTopAccessKey(token.accessKey);
        this.uploader.setTopSecretKey(token.secretKey);
        this.uploader.setTopSessionToken(token.sessionToken);
        // This uploader takes the space name; the token's serviceId is not read here.
        this.uploader.setSpaceName(token.spaceName);
    }

    @Override
    public void startUpload(String[] pathList, UploadOptions options, UploadResultCallback callback) {
        // The path count comes from the array length, so pathList must not be null.
        this.uploader.setFilePath(pathList.length, pathList);

        UploadConfig config = UploadAuthManager.INSTANCE.getConfig();
        this.uploader.setOpenBoe(config != null ? config.isBoeEnabled() : false);

        // Same defaults as the image uploader: 524288 slice size, 2 sockets, 40 read-write
        // timeout, 70 max fail time, 10 time unit, 2 slice retries, 1 file retry and 1 concurrent
        // file, each used when options or that field is null.
        Integer value;
        this.uploader.setSliceSize(options != null && (value = options.getSliceSize()) != null ? value.intValue() : 524288);
        this.uploader.setSocketNum(options != null && (value = options.getSocketNum()) != null ? value.intValue() : 2);
        this.uploader.setRWTimeout(options != null && (value = options.getRwTimeout()) != null ? value.intValue() : 40);
        this.uploader.setMaxFailTime(options != null && (value = options.getMaxFailTime()) != null ? value.intValue() : 70);
        this.uploader.setTranTimeOutUnit(options != null && (value = options.getTranTimeOutUnit()) != null ? value.intValue() : 10);
        this.uploader.setSliceRetryCount(options != null && (value = options.getSliceRetryCount()) != null ? value.intValue() : 2);
        this.uploader.setFileRetryCount(options != null && (value = options.getFileRetryCount()) != null ? value.intValue() : 1);
        this.uploader.setMaxConcurrentFileNum(options != null && (value = options.getMaxConcurrentFileNum()) != null ? value.intValue() : 1);
        this.uploader.setEnableHttps(62);

        this.uploader.setNetworkType(403, options != null && (value = options.getNetworkTypeFor403()) != null ? value.intValue() : 1);
        this.uploader.setNetworkType(404, options != null && (value = options.getNetworkTypeFor404()) != null ? value.intValue() : -1);
        // The listener gets only the owner and the callback, since object results need no path
        // lookup.
        this.uploader.setListener(new ObjectUploaderListener(this, callback));
    }

    @Override
    public void release() {
        this.uploader.close();
    }
}
