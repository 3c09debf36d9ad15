/*
 * Implements view.onFinish: it answers the caller with an empty success result, then finishes the
 * activity that owns the bridge, if there is one.
 */
package com.f101.vrlite.biz.center.jsb.impl.view;

import android.app.Activity;
import com.bytedance.sdk.xbridge.cn.registry.core.utils.ModelFactory;

import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.CompletionBlock;

public final class ViewOnFinishMethod extends AbsViewOnFinishMethodIDL {
    @Override
    public void handle(com.bytedance.sdk.xbridge.cn.registry.core.BridgeContext bridgeContext, com.bytedance.sdk.xbridge.cn.registry.core.model.idl.XBaseParamModel params, CompletionBlock callback) {
        // Report success first, then close the hosting activity if there is one.
        CompletionBlock.Companion.complete$default(callback, ModelFactory.createModel(ViewOnFinishResultModel.class), null, 2, null);
        Activity activity = bridgeContext.getOwnerActivity();
        // Without an owning activity the caller still receives success, but nothing is closed.
        if (activity != null) {
            activity.finish();
        }
    }
}
