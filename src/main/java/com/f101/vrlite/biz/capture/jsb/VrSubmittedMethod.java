/*
 * Bridge method for a submit notification. It forwards the submitted VR id to a
 * VrSubmittedListener, if one is registered as a service on the bridge context. It then always
 * completes with a result model whose code is 1.
 */
package com.f101.vrlite.biz.capture.jsb;

import com.bytedance.sdk.xbridge.cn.registry.core.BridgeContext;
import com.bytedance.sdk.xbridge.cn.registry.core.utils.ModelFactory;
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.CompletionBlock;
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.XBaseParamModel;

public final class VrSubmittedMethod extends AbsVrSubmittedMethodIDL {

    /**
     * Looked up by class through bridgeContext.getService, so the host registers its
     * implementation as a bridge service.
     */
    public interface VrSubmittedListener {
        void onSubmitted(String str);
    }

    public void handleSubmitted(BridgeContext bridgeContext, VrSubmittedParamModel vrSubmittedParamModel, CompletionBlock<VrSubmittedResultModel> completionBlock) {
        // Having no registered listener is not treated as an error; the call still completes with
        // code 1.
        VrSubmittedListener listener = bridgeContext.getService(VrSubmittedListener.class);
        if (listener != null) {
            listener.onSubmitted(vrSubmittedParamModel.getVrId());
        }
        VrSubmittedResultModel result = (VrSubmittedResultModel) ModelFactory.createModel(VrSubmittedResultModel.class);
        result.setCode(1);
        // Mask 2 leaves the message argument at its Kotlin default.
        CompletionBlock.Companion.complete$default(completionBlock, result, null, 2, null);
    }

    @Override
    public void handle(BridgeContext bridgeContext, XBaseParamModel xBaseParamModel, CompletionBlock completionBlock) {
        handleSubmitted(bridgeContext, (VrSubmittedParamModel) xBaseParamModel, completionBlock);
    }
}
