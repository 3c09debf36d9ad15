/*
 * Returns the calling container's ID. It reads the ID from the bridge context, places it in a
 * newly created result model and always reports success. handle only casts the generic params and
 * delegates.
 */
package com.bytedance.sdk.xbridge.cn.framework;

import com.bytedance.sdk.xbridge.cn.registry.core.BridgeContext;
import com.bytedance.sdk.xbridge.cn.registry.core.utils.ModelFactory;
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.CompletionBlock;
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.XBaseParamModel;

import kotlin.jvm.internal.Reflection;

public final class GetContainerIDMethod extends AbsXGetContainerIDMethodIDL {
    public void getContainerID(BridgeContext bridgeContext, XGetContainerIDParamModel params, CompletionBlock<XGetContainerIDResultModel> callback) {
        // No check is made on the ID, so whatever the context returns is copied into the result
        // unchanged.
        String containerId = bridgeContext.getContainerID();
        XGetContainerIDResultModel result = (XGetContainerIDResultModel) ModelFactory.createModel(Reflection.getOrCreateKotlinClass(XGetContainerIDResultModel.class));
        result.setContainerID(containerId);
        CompletionBlock.DefaultImpls.success$default(callback, result, (String) null, 2, (Object) null);
    }

    @Override
    public void handle(BridgeContext bridgeContext, XBaseParamModel params, CompletionBlock callback) {
        // The params are cast but never read, so this request needs no input fields.
        getContainerID(bridgeContext, (XGetContainerIDParamModel) params, callback);
    }
}
