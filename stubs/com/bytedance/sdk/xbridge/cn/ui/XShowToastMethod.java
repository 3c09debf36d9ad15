// Stand-in for the xbridge SDK (com.bytedance.sdk.xbridge.cn): the method behind an IDL of the tree, written from the IDL.
package com.bytedance.sdk.xbridge.cn.ui;

import android.app.Activity;
import android.widget.Toast;

import com.bytedance.sdk.xbridge.cn.registry.core.BridgeContext;
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.CompletionBlock;
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.XBaseParamModel;
import com.bytedance.sdk.xbridge.cn.registry.core.utils.ModelFactory;

/** "x.showToast": a toast with the page's message; a duration over 2s shows it long. */
public final class XShowToastMethod extends AbsXShowToastMethodIDL {
    @Override
    public void handle(BridgeContext bridgeContext, XBaseParamModel param, CompletionBlock callback) {
        XShowToastParamModel params = (XShowToastParamModel) param;
        Activity activity = bridgeContext.getOwnerActivity();
        if (activity == null) {
            CompletionBlock.DefaultImpls.onFailure$default(callback, 0, "Context not provided in host", null, 4, null);
            return;
        }
        Number duration = params.getDuration();
        int length = duration != null && duration.longValue() > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
        Toast.makeText(activity, params.getMessage(), length).show();
        CompletionBlock.DefaultImpls.onSuccess$default(callback, ModelFactory.createModel(XShowToastResultModel.class), null, 2, null);
    }
}
