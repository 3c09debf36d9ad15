// Stand-in for the xbridge SDK (com.bytedance.sdk.xbridge.cn), written from its callers in the tree.
package com.bytedance.sdk.xbridge.cn.storage.bridge;

import android.app.Activity;

import com.bytedance.sdk.xbridge.cn.registry.core.BridgeContext;
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.CompletionBlock;
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.XBaseParamModel;
import com.bytedance.sdk.xbridge.cn.registry.core.utils.ModelFactory;
import com.bytedance.sdk.xbridge.cn.storage.core.StorageRegistry;

/** "x.getStorageItem": the value stored under key (and biz); an unknown key gives no data. */
public final class XGetStorageItemMethod extends AbsXGetStorageItemMethodIDL {
    @Override
    public boolean canRunInBackground() {
        return true;
    }

    @Override
    public void handle(BridgeContext bridgeContext, XBaseParamModel param, CompletionBlock callback) {
        XGetStorageItemParamModel params = (XGetStorageItemParamModel) param;
        Activity activity = bridgeContext.getOwnerActivity();
        if (activity == null) {
            CompletionBlock.DefaultImpls.onFailure$default(callback, 0, "Context not provided in host", null, 4, null);
            return;
        }
        XGetStorageItemResultModel result = ModelFactory.createModel(XGetStorageItemResultModel.class);
        result.setData(BizStorageItemKt.tryGetBizStorageItem(StorageRegistry.getInstance(activity), params.getBiz(), params.getKey()));
        CompletionBlock.DefaultImpls.onSuccess$default(callback, result, null, 2, null);
    }
}
