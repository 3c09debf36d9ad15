/*
 * Answers a method-list request with a result model whose method list is an empty LinkedHashMap,
 * completing the callback before handle returns.
 */
package com.bytedance.sdk.xbridge.cn.development;

import com.bytedance.sdk.xbridge.cn.registry.core.BridgeContext;
import com.bytedance.sdk.xbridge.cn.registry.core.utils.ModelFactory;
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.CompletionBlock;
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.XBaseResultModel;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import java.util.LinkedHashMap;

public final class GetMethodListMethod extends AbsXGetMethodListMethodIDL {

    @Override
    public void handle(BridgeContext bridgeContext,
                       com.bytedance.sdk.xbridge.cn.registry.core.model.idl.XBaseParamModel xGetMethodListParamModel,
                       CompletionBlock completionBlock) {
        Intrinsics.checkNotNullParameter(bridgeContext, "bridgeContext");
        Intrinsics.checkNotNullParameter(xGetMethodListParamModel, "params");
        Intrinsics.checkNotNullParameter(completionBlock, "callback");

        // ModelFactory builds the result model from its Kotlin class rather than through a
        // constructor, and the cast relies on it returning an XGetMethodListResultModel.
        XGetMethodListResultModel model = (XGetMethodListResultModel) ModelFactory.create(Reflection.getOrCreateKotlinClass(AbsXGetMethodListMethodIDL.XGetMethodListResultModel.class));
        model.setMethodList(new LinkedHashMap<>());
        // Mask 2 leaves the second parameter, passed here as null, to its Kotlin default.
        CompletionBlock.Companion.complete$default(completionBlock, (XBaseResultModel) model, null, 2, null);
    }
}
