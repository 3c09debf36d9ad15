// Stand-in for the xbridge SDK (com.bytedance.sdk.xbridge.cn), written from its callers in the tree.
package com.bytedance.sdk.xbridge.cn.system;

import android.app.Activity;
import android.view.WindowManager;

import com.bytedance.sdk.xbridge.cn.registry.core.BridgeContext;
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.CompletionBlock;
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.XBaseParamModel;
import com.bytedance.sdk.xbridge.cn.registry.core.utils.ModelFactory;

/** "x.allowCaptureScreen": allow false marks the owner's window secure (no screenshots or recording). */
public final class XAllowCaptureScreenMethod extends AbsXAllowCaptureScreenMethodIDL {
    @Override
    public void handle(BridgeContext bridgeContext, XBaseParamModel param, CompletionBlock callback) {
        Activity activity = bridgeContext.getOwnerActivity();
        if (activity == null) {
            CompletionBlock.DefaultImpls.onFailure$default(callback, 0, "Context not provided in host", null, 4, null);
            return;
        }
        if (((XAllowCaptureScreenParamModel) param).getAllow()) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        CompletionBlock.DefaultImpls.onSuccess$default(callback, ModelFactory.createModel(XAllowCaptureScreenResultModel.class), null, 2, null);
    }
}
