// Stand-in for the xbridge SDK (com.bytedance.sdk.xbridge.cn), written from its callers in the tree.
package com.bytedance.sdk.xbridge.cn.storage.bridge;

import android.app.Activity;

import com.bytedance.sdk.xbridge.cn.registry.core.BridgeContext;
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.CompletionBlock;
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.XBaseParamModel;
import com.bytedance.sdk.xbridge.cn.registry.core.utils.ModelFactory;
import com.bytedance.sdk.xbridge.cn.storage.core.StorageRegistry;

/** "x.setStorageItem": stores data under key (scoped by biz when given) in the owner's storage. */
public final class XSetStorageItemMethod extends AbsXSetStorageItemMethodIDL {
    @Override
    public boolean canRunInBackground() {
        return true;
    }

    @Override
    public void handle(BridgeContext bridgeContext, XBaseParamModel param, CompletionBlock callback) {
        XSetStorageItemParamModel params = (XSetStorageItemParamModel) param;
        Activity activity = bridgeContext.getOwnerActivity();
        if (activity == null) {
            CompletionBlock.DefaultImpls.onFailure$default(callback, 0, "Context not provided in host", null, 4, null);
            return;
        }
        if (BizStorageItemKt.trySetBizStorageItem(StorageRegistry.getInstance(activity), params.getBiz(), params.getKey(), params.getData())) {
            CompletionBlock.DefaultImpls.onSuccess$default(callback, ModelFactory.createModel(XSetStorageItemResultModel.class), null, 2, null);
        } else {
            CompletionBlock.DefaultImpls.onFailure$default(callback, 0, "Illegal value type", null, 4, null);
        }
    }
}
