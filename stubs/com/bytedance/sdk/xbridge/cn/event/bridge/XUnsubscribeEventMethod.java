// Stand-in for the xbridge SDK (com.bytedance.sdk.xbridge.cn), written from its callers in the tree.
package com.bytedance.sdk.xbridge.cn.event.bridge;

import com.bytedance.sdk.xbridge.cn.event.EventCenter;
import com.bytedance.sdk.xbridge.cn.registry.core.BridgeContext;
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.CompletionBlock;
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.XBaseParamModel;
import com.bytedance.sdk.xbridge.cn.registry.core.utils.ModelFactory;

/** "x.unsubscribeEvent": this container stops getting the event. */
public final class XUnsubscribeEventMethod extends AbsXUnsubscribeEventMethodIDL {
    @Override
    public void handle(BridgeContext bridgeContext, XBaseParamModel param, CompletionBlock callback) {
        XUnsubscribeEventParamModel params = (XUnsubscribeEventParamModel) param;
        EventCenter.unsubscribe(params.getEventName(), bridgeContext.getContainerID());
        CompletionBlock.DefaultImpls.onSuccess$default(callback, ModelFactory.createModel(XUnsubscribeEventResultModel.class), null, 2, null);
    }
}
