package com.f101.vrlite.biz.center.vrstoremanager.impl.userdata;

import com.f101.vrlite.biz.center.api.vrstoremanager.api.plugin.ProjectProcessor;
import com.f101.vrlite.biz.center.api.vrstoremanager.api.plugin.UploadService;
import com.f101.vrlite.biz.center.api.vrstoremanager.upload.UploadItem;
import com.f101.vrlite.biz.center.vrstoremanager.upload.UploadClientRegistry;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

import java.util.Collection;

import kotlinx.coroutines.b.ao;
import kotlinx.coroutines.flow.Flow;

/**
 * Forwards every upload call to the shared UploadClientRegistry singleton and keeps no state of
 * its own.
 */
public final class UserDataServiceDelegate implements UploadService {

    @Override
    public Object observeUploadProgress(long id, Continuation<? super Flow<UploadItem>> continuation) {
        return UploadClientRegistry.INSTANCE.getProgressFlow(id);
    }

    @Override
    public Object observeAllUploads(Continuation<? super ao<UploadItem>> continuation) {
        return UploadClientRegistry.INSTANCE.getEventFlow();
    }

    @Override
    public void cancelUpload(long id) {
        UploadClientRegistry.INSTANCE.ensureClient(id);
    }

    @Override
    public void startUpload(long id, ProjectProcessor projectProcessor) {
        Intrinsics.checkNotNullParameter(projectProcessor, "interceptor");
        UploadClientRegistry.INSTANCE.setInterceptor(id, projectProcessor);
    }

    @Override
    public boolean isUploading() {
        // Reports uploading while the registry has at least one pending id; an empty collection
        // means idle.
        return !((Collection<?>) UploadClientRegistry.INSTANCE.getPendingIds()).isEmpty();
    }

    @Override
    public void retryUpload(long id) {
        UploadClientRegistry.INSTANCE.startUpload(id);
    }
}
