// Stand-in for the xbridge SDK (com.bytedance.sdk.xbridge.cn), written from its media classes in the tree.
package com.bytedance.sdk.xbridge.cn.media.idl_bridge;

import android.app.Activity;

import com.bytedance.sdk.xbridge.cn.media.idl.AbsXChooseAndUploadMethodIDL;
import com.bytedance.sdk.xbridge.cn.registry.core.BridgeContext;
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.CompletionBlock;
import com.bytedance.sdk.xbridge.cn.runtime.depend.OnPermissionCallback;
import com.bytedance.sdk.xbridge.cn.runtime.depend.PermissionStatus;
import com.bytedance.sdk.xbridge.cn.runtime.model.FileList;

import java.util.List;
import java.util.Map;

/** Uploads the chosen files once storage may be read; a refusal fails the call. */
final class ReadStoragePermissionCallback implements OnPermissionCallback {
    private final ChooseAndUploadMethod owner;
    private final BridgeContext bridgeContext;
    private final Activity activity;
    private final List<FileList.FileEntry> files;
    private final AbsXChooseAndUploadMethodIDL.XChooseAndUploadParamModel params;
    private final CompletionBlock callback;

    ReadStoragePermissionCallback(ChooseAndUploadMethod owner, BridgeContext bridgeContext, Activity activity, List<FileList.FileEntry> files,
                                  AbsXChooseAndUploadMethodIDL.XChooseAndUploadParamModel params, CompletionBlock callback) {
        this.owner = owner;
        this.bridgeContext = bridgeContext;
        this.activity = activity;
        this.files = files;
        this.params = params;
        this.callback = callback;
    }

    @Override
    public void onResult(boolean allGranted, Map<String, ? extends PermissionStatus> permissionResult) {
        if (allGranted) {
            ChooseAndUploadMethod.dispatchUploadFiles(owner, bridgeContext, activity, files, params, callback);
        } else {
            CompletionBlock.Companion.complete$default(callback, 0, "request permission denied", null, 4, null);
        }
    }
}
