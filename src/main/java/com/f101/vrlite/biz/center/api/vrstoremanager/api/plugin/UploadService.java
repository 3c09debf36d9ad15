package com.f101.vrlite.biz.center.api.vrstoremanager.api.plugin;

import com.f101.vrlite.biz.center.api.vrstoremanager.upload.UploadItem;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Upload control for each space. isUploading and observeAllUploads take no space key, so they are
 * not tied to one space.
 */
public interface UploadService {
    /**
     * projectProcessor supplies the UploadStep mapping used for this upload.
     */
    public void startUpload(long spaceCreateTime, ProjectProcessor projectProcessor);
    public boolean isUploading();
    public void retryUpload(long spaceCreateTime);

    public Object observeUploadProgress(long spaceCreateTime, Continuation<? super Flow<UploadItem>> continuation);
    public Object observeAllUploads(Continuation<? super Flow<UploadItem>> continuation);
    public void cancelUpload(long spaceCreateTime);
}
