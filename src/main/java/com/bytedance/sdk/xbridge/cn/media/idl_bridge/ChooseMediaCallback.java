/*
 * Receives the result of the host media picker and either ends the call or forwards the picked
 * files to the permission and upload stage of ChooseAndUploadMethod.
 */
package com.bytedance.sdk.xbridge.cn.media.idl_bridge;

import com.bytedance.sdk.xbridge.cn.media.idl.AbsXChooseAndUploadMethodIDL;
import com.bytedance.sdk.xbridge.cn.registry.core.BridgeContext;
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.CompletionBlock;
import com.bytedance.sdk.xbridge.cn.runtime.depend.IChooseMediaResultCallback;
import com.bytedance.sdk.xbridge.cn.runtime.model.FileList;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public  final class ChooseMediaCallback implements IChooseMediaResultCallback {
    final  ChooseAndUploadMethod owner;

    final BridgeContext bridgeContext;

    final AbsXChooseAndUploadMethodIDL.XChooseAndUploadParamModel params;

    final CompletionBlock callback;

    ChooseMediaCallback(ChooseAndUploadMethod owner, BridgeContext bridgeContext, AbsXChooseAndUploadMethodIDL.XChooseAndUploadParamModel param, CompletionBlock callback) {
         this.owner = owner;
        this.bridgeContext = bridgeContext;
         this.params = param;
         this.callback = callback;
    }

    @Override
    public void onFailure(int errorCode, String msg) {
         Intrinsics.checkNotNullParameter(msg, "msg");
         // A picker failure ends the call with the picker's own code and message.
         CompletionBlock.Companion.complete$default(callback,
                 errorCode,
                 msg, null, 4, null);
    }

    @Override
    public void onSuccess(FileList result, String msg) {
        Intrinsics.checkNotNullParameter(result, "result");
        Intrinsics.checkNotNullParameter(msg, "msg");
        List<FileList.FileEntry> uploadImages;
        uploadImages = result.getItems();
        if (uploadImages == null) {
            uploadImages = CollectionsKt.emptyList();
        }
        ChooseAndUploadMethod.dispatchCheckPermission(owner, bridgeContext, params, uploadImages, callback);
    }
}
