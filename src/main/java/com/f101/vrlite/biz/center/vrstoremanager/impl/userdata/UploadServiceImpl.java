/*
 * Implements UploadService by delegating every call to the UploadClientRegistry singleton. The two
 * observe methods return the registry's flows at once and never suspend, so their continuation is
 * unused. Starting an upload needs a client for the id, and startUpload and retryUpload each make
 * sure of that before the run begins.
 */
package com.f101.vrlite.biz.center.vrstoremanager.impl.userdata;

import com.f101.vrlite.biz.center.api.vrstoremanager.api.plugin.ProjectProcessor;
import com.f101.vrlite.biz.center.api.vrstoremanager.api.plugin.UploadService;
import com.f101.vrlite.biz.center.api.vrstoremanager.upload.UploadItem;
import com.f101.vrlite.biz.center.vrstoremanager.upload.UploadClientRegistry;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

import java.util.Collection;

import kotlinx.coroutines.flow.Flow;

public final class UploadServiceImpl implements UploadService {

    @Override
    public Object observeUploadProgress(long id, Continuation<? super Flow<UploadItem>> continuation) {
        return UploadClientRegistry.INSTANCE.getProgressFlow(id);
    }

    @Override
    public Object observeAllUploads(Continuation<? super Flow<UploadItem>> continuation) {
        return UploadClientRegistry.INSTANCE.getEventFlow();
    }

    @Override
    public void cancelUpload(long id) {
        UploadClientRegistry.INSTANCE.cancelUpload(id);
    }

    @Override
    public void startUpload(long id, ProjectProcessor projectProcessor) {
        // Rejects a null processor before the registry is touched, so a failed call creates no
        // client.
        Intrinsics.checkNotNullParameter(projectProcessor, "interceptor");
        // The client is made first (setInterceptor drops the interceptor of an unknown id), then
        // the run starts with the interceptor mapping its steps.
        UploadClientRegistry.INSTANCE.ensureClient(id);
        UploadClientRegistry.INSTANCE.setInterceptor(id, projectProcessor);
        UploadClientRegistry.INSTANCE.startUpload(id);
    }

    @Override
    public boolean isUploading() {
        // Uploading means at least one id is pending in the registry; an empty pending collection
        // gives false.
        return !((Collection<?>) UploadClientRegistry.INSTANCE.getPendingIds()).isEmpty();
    }

    @Override
    public void retryUpload(long id) {
        // After a restart the registry holds no client for the id yet.
        UploadClientRegistry.INSTANCE.ensureClient(id);
        UploadClientRegistry.INSTANCE.startUpload(id);
    }
}
