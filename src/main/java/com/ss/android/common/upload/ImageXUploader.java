/*
 * Drives one image upload batch through the SDK's BDImageXUploader. startUpload sets the paths,
 * options and listener, applyToken sets the credentials, start begins the transfer, and release
 * closes the SDK uploader. Per-file results are kept in uploadResults. The listener fills that
 * list through the static getUploadResults and createResult bridges and reports it as a whole at
 * the end.
 */
package com.ss.android.common.upload;

import com.ss.bduploader.BDImageXInfo;
import com.ss.bduploader.BDImageXUploader;

import java.util.ArrayList;

public final class ImageXUploader extends UploaderBase {

    private final BDImageXUploader imageUploader = new BDImageXUploader();

    /**
     * Grows by one entry per file success or failure; no method in this class clears it, so one
     * instance serves one batch.
     */
    private ArrayList<UploadInfo> uploadResults = new ArrayList<>();

    /**
     * Static bridge that lets the listener reach the private buildResult.
     */
    public static final UploadInfo createResult(ImageXUploader owner, BDImageXInfo oneUploadResult, String[] pathList, boolean isSuccess) {
        return owner.buildResult(oneUploadResult, pathList, isSuccess);
    }

    /**
     * Maps SDK info to an UploadInfo, using -1 or null for every field when the info is null. With
     * a non-empty pathList the matching path is attached: for paths [a, b] and mFileIndex 1 the
     * result carries b, while null info falls back to index 0, so a. An empty pathList uses the
     * constructor without a path.
     */
    private final UploadInfo buildResult(BDImageXInfo oneUploadResult, String[] pathList, boolean isSuccess) {
        return pathList.length == 0 ? new UploadInfo(isSuccess, oneUploadResult != null ? oneUploadResult.mImageTosKey : null, oneUploadResult != null ? oneUploadResult.mFileIndex : -1,
            oneUploadResult != null ? oneUploadResult.mProgress : -1,
            oneUploadResult != null ? oneUploadResult.mErrorCode : -1,
            oneUploadResult != null ? oneUploadResult.mMetaInfo : null,
            oneUploadResult != null ? oneUploadResult.mEncryptionMeta : null) :

                new UploadInfo(isSuccess, oneUploadResult != null ? oneUploadResult.mImageTosKey : null,
                        oneUploadResult != null ? oneUploadResult.mFileIndex : -1, oneUploadResult != null ? oneUploadResult.mProgress : -1L, oneUploadResult != null ? oneUploadResult.mErrorCode : -1L,
                        oneUploadResult != null ? oneUploadResult.mMetaInfo : null,
                        oneUploadResult != null ? oneUploadResult.mEncryptionMeta : null, pathList[oneUploadResult != null ? oneUploadResult.mFileIndex : 0]);
    }

    public static final ArrayList<UploadInfo> getUploadResults(ImageXUploader owner) {
        return owner.uploadResults;
    }

    @Override
    public void start() {
        this.imageUploader.start();
    }

    @Override
    public void applyToken(UploadToken token) {
        // Copies the token's host, the access key, secret key and session token, and the service
        // id into the SDK; the token's spaceName is not read by this uploader.
        this.imageUploader.setUploadDomain(token.hostName);
        this.imageUploader.setTopAccessKey(token.accessKey);
        this.imageUploader.setTopSecretKey(token.secretKey);
        this.imageUploader.setTopSessionToken(token.sessionToken);
        this.imageUploader.setServiceID(token.serviceId);
    }

    @Override
    public void startUpload(String[] pathList, UploadOptions options, UploadResultCallback callback) {
        // The count passed is the array length, so a null array fails here before any option is
        // set.
        this.imageUploader.setFilePath(pathList.length, pathList);

        UploadConfig config = UploadAuthManager.INSTANCE.getConfig();
        // The BOE flag is off when no config has been registered.
        this.imageUploader.setOpenBoe(config != null ? config.isBoeEnabled() : false);

        // Each option falls back to a built-in default when options is null or that field is null;
        // for example, an options object with only sliceSize set to 1048576 gets that slice size
        // and keeps the defaults of 2 sockets, 40 read-write timeout, and so on.
        Integer value;
        this.imageUploader.setSliceSize(options != null && (value = options.getSliceSize()) != null ? value.intValue() : 524288);
        this.imageUploader.setSocketNum(options != null && (value = options.getSocketNum()) != null ? value.intValue() : 2);
        this.imageUploader.setRWTimeout(options != null && (value = options.getRwTimeout()) != null ? value.intValue() : 40);
        this.imageUploader.setMaxFailTime(options != null && (value = options.getMaxFailTime()) != null ? value.intValue() : 70);
        this.imageUploader.setTranTimeOutUnit(options != null && (value = options.getTranTimeOutUnit()) != null ? value.intValue() : 10);
        this.imageUploader.setSliceRetryCount(options != null && (value = options.getSliceRetryCount()) != null ? value.intValue() : 2);
        this.imageUploader.setFileRetryCount(options != null && (value = options.getFileRetryCount()) != null ? value.intValue() : 1);
        this.imageUploader.setMaxConcurrentFileNum(options != null && (value = options.getMaxConcurrentFileNum()) != null ? value.intValue() : 1);
        this.imageUploader.setEnableHttps(62);

        // setNetworkType is called once with key 403 and once with key 404, defaulting to 1 and
        // -1.
        this.imageUploader.setNetworkType(403, options != null && (value = options.getNetworkTypeFor403()) != null ? value.intValue() : 1);
        this.imageUploader.setNetworkType(404, options != null && (value = options.getNetworkTypeFor404()) != null ? value.intValue() : -1);
        // The listener keeps pathList so each later result can be matched to its source path.
        this.imageUploader.setListener(new ImageXUploadListener(this, pathList, callback));
    }

    @Override
    public void release() {
        // Closes the SDK uploader; the results already collected stay readable afterwards.
        this.imageUploader.close();
    }
}
