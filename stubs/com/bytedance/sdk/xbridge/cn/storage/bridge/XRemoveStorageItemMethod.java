// Stand-in for the xbridge SDK (com.bytedance.sdk.xbridge.cn), written from its callers in the tree.
package com.bytedance.sdk.xbridge.cn.storage.bridge;

import android.app.Activity;

import com.bytedance.sdk.xbridge.cn.registry.core.BridgeContext;
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.CompletionBlock;
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.XBaseParamModel;
import com.bytedance.sdk.xbridge.cn.registry.core.utils.ModelFactory;
import com.bytedance.sdk.xbridge.cn.storage.core.StorageRegistry;

/** "x.removeStorageItem": removes the item; removing a key that is not stored fails with code 0. */
public final class XRemoveStorageItemMethod extends AbsXRemoveStorageItemMethodIDL {
    @Override
    public boolean canRunInBackground() {
        return true;
    }

    @Override
    public void handle(BridgeContext bridgeContext, XBaseParamModel param, CompletionBlock callback) {
        XRemoveStorageItemParamModel params = (XRemoveStorageItemParamModel) param;
        Activity activity = bridgeContext.getOwnerActivity();
        if (activity == null) {
            CompletionBlock.DefaultImpls.onFailure$default(callback, 0, "Context not provided in host", null, 4, null);
            return;
        }
        if (BizStorageItemKt.tryRemoveBizStorageItem(StorageRegistry.getInstance(activity), params.getBiz(), params.getKey())) {
            CompletionBlock.DefaultImpls.onSuccess$default(callback, ModelFactory.createModel(XRemoveStorageItemResultModel.class), null, 2, null);
        } else {
            CompletionBlock.DefaultImpls.onFailure$default(callback, 0, "Key not found", null, 4, null);
        }
    }
}
