/*
 * Builds the flow of UploadInfo updates for uploading a list of file paths with a given token.
 */
package com.f101.vrlite.common.bduploader;

import com.f101.vrlite.common.upload.status.UploadInfo;
import com.ss.android.common.upload.UploadToken;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

public final class UploadFlowFactory {
    public static final UploadFlowFactory INSTANCE = new UploadFlowFactory();

    private UploadFlowFactory() {
    }

    public final Flow<UploadInfo> createUploadFlow(List<String> pathList, UploadToken uploadToken) {
        Intrinsics.checkNotNullParameter(pathList, "pathList");
        Intrinsics.checkNotNullParameter(uploadToken, "uploadToken");
        // Both arguments are null-checked first; uploadFilesCoroutine takes the token before the
        // path list, the reverse of this method's order.
        return UploadFilesCoroutineKt.uploadFilesCoroutine(uploadToken, pathList);
    }
}
