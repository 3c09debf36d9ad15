// Stand-in for the xbridge SDK (com.bytedance.sdk.xbridge.cn), written from its media classes in the tree.
package com.bytedance.sdk.xbridge.cn.media.idl_bridge;

import android.Manifest;
import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.xbridge.cn.media.idl.AbsXUploadImageMethodIDL;
import com.bytedance.sdk.xbridge.cn.media.support.DefaultMediaPathResolver;
import com.bytedance.sdk.xbridge.cn.registry.core.BridgeContext;
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.CompletionBlock;
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.XBaseParamModel;
import com.bytedance.sdk.xbridge.cn.runtime.depend.IHostPermissionDepend;
import com.bytedance.sdk.xbridge.cn.utils.HostDependProvider;

import java.io.File;
import java.util.LinkedHashMap;

/**
 * "x.uploadImage": with read access to storage (asked through the host's permission depend when
 * missing), posts the page's file to url off the main thread; UploadImageCallback answers.
 */
public final class ImageUploadHelper extends AbsXUploadImageMethodIDL {
    private static final String PERMISSION = Manifest.permission.READ_EXTERNAL_STORAGE;

    @Override
    public void handle(BridgeContext bridgeContext, XBaseParamModel param, CompletionBlock callback) {
        XUploadImageParamModel params = (XUploadImageParamModel) param;
        Activity activity = bridgeContext.getOwnerActivity();
        if (activity == null) {
            CompletionBlock.DefaultImpls.onFailure$default(callback, 0, "Context not provided in host", null, 4, null);
            return;
        }
        IHostPermissionDepend permissions = HostDependProvider.INSTANCE.getPermissionDepend(bridgeContext);
        if (permissions == null || permissions.isPermissionAllGranted(activity, PERMISSION)) {
            uploadImage(this, bridgeContext, activity, params, callback);
        } else {
            permissions.requestPermission(activity, bridgeContext, getName(), new String[]{PERMISSION},
                    new UploadImagePermissionCallback(this, bridgeContext, activity, params, callback));
        }
    }

    static void uploadImage(ImageUploadHelper helper, BridgeContext bridgeContext, Context context, XUploadImageParamModel params, CompletionBlock callback) {
        String path = DefaultMediaPathResolver.INSTANCE.resolvePath(context, params.getFilePath());
        File file = path == null ? null : new File(path);
        if (file == null || !file.isFile()) {
            CompletionBlock.DefaultImpls.onFailure$default(callback, -9, "File is not exist.The key is filePath", null, 4, null);
            return;
        }
        LinkedHashMap<String, File> files = new LinkedHashMap<>();
        files.put("file", file);
        HostDependProvider.INSTANCE.getThreadPoolExecutor(bridgeContext).execute(new UploadImageTask(params, callback, files, bridgeContext));
    }
}
