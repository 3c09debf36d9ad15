package com.f101.vrlite.biz.capture.jsb;

import com.bytedance.sdk.xbridge.cn.registry.core.b_2;
import com.bytedance.sdk.xbridge.cn.registry.core.c.d_2;
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.CompletionBlock;
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.XBaseParamModel;

public final class VrSubmittedMethod extends AbsVrSubmittedMethodIDL {

    /**
     * Receives the vrId from the JS parameters.
     */
    public interface VrSubmittedListener {
        void onSubmitted(String str);
    }

    public void handleSubmitted(b_2 bridgeContext, VrSubmittedParamModel vrSubmittedParamModel, CompletionBlock<VrSubmittedResultModel> completionBlock) {
        // With no listener the vrId is dropped, but the call still completes.
        VrSubmittedListener listener = bridgeContext.a(VrSubmittedListener.class);
        if (listener != null) {
            listener.onSubmitted(vrSubmittedParamModel.getVrId());
        }
        VrSubmittedResultModel result = (VrSubmittedResultModel) d_2.a(VrSubmittedResultModel.class);
        // Code 1 is returned whether or not a listener got the vrId.
        result.setCode(1);
        CompletionBlock.a_2.a(completionBlock, result, null, 2, null);
    }

    @Override
    public void handle(b_2 bridgeContext, XBaseParamModel xBaseParamModel, CompletionBlock completionBlock) {
        handleSubmitted(bridgeContext, (VrSubmittedParamModel) xBaseParamModel, completionBlock);
    }
}
