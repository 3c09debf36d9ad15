/*
 * Resumes an image upload once a permission request reports back: if every requested permission
 * was granted, the captured bridge context, activity, parameter model and completion block go
 * straight to ImageUploadHelper.uploadImage, otherwise the completion block receives a failure.
 * All five fields are set once in the constructor and are only read in onResult.
 */
package com.bytedance.sdk.xbridge.cn.media.idl_bridge;

import android.app.Activity;

import com.bytedance.sdk.xbridge.cn.media.idl.AbsXUploadImageMethodIDL;
import com.bytedance.sdk.xbridge.cn.registry.core.BridgeContext;
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.CompletionBlock;
import com.bytedance.sdk.xbridge.cn.runtime.depend.OnPermissionCallback;
import com.bytedance.sdk.xbridge.cn.runtime.depend.PermissionStatus;

import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

public final class UploadImagePermissionCallback implements OnPermissionCallback {
    final ImageUploadHelper imageUploadHelper;
    final BridgeContext bridgeContext;
    final Activity activity;
    final AbsXUploadImageMethodIDL.XUploadImageParamModel paramModel;
    final CompletionBlock callback;

    /**
     * Package-private, so only code in this package creates it; it holds the upload arguments
     * until the permission result arrives.
     */
    UploadImagePermissionCallback(ImageUploadHelper imageUploadHelper,
                                                 BridgeContext bridgeContext,
                                                 Activity activity,
                                                 AbsXUploadImageMethodIDL.XUploadImageParamModel paramModel,
                                                 CompletionBlock callback) {
        this.imageUploadHelper = imageUploadHelper;
        this.bridgeContext = bridgeContext;
        this.activity = activity;
        this.paramModel = paramModel;
        this.callback = callback;
    }

    @Override
    public void onResult(boolean allGranted, Map<String, ? extends PermissionStatus> permissionResult) {
        // Throws if the status map is null; beyond this check the per-permission map is ignored
        // and only allGranted picks the branch, so any denial reports code 0 with the message
        // request permission denied.
        Intrinsics.checkNotNullParameter(permissionResult, "result");
        if (allGranted) {
            ImageUploadHelper.uploadImage(imageUploadHelper, bridgeContext, activity, paramModel, callback);
            return;
        } else
            CompletionBlock.DefaultImpls.onFailure$default(callback, 0, "request permission denied", null, 4, null);

    }
}
