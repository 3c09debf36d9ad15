// Stand-in for the xbridge SDK (com.bytedance.sdk.xbridge.cn), written from its callers in the tree.
package com.bytedance.sdk.xbridge.cn.event.bridge;

import com.bytedance.sdk.xbridge.cn.event.Event;
import com.bytedance.sdk.xbridge.cn.event.EventCenter;
import com.bytedance.sdk.xbridge.cn.registry.core.BridgeContext;
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.CompletionBlock;
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.XBaseParamModel;
import com.bytedance.sdk.xbridge.cn.registry.core.utils.ModelFactory;

/** "x.publishEvent": hands the page's event to the event centre. */
public final class XPublishEventMethod extends AbsXPublishEventMethodIDL {
    @Override
    public void handle(BridgeContext bridgeContext, XBaseParamModel param, CompletionBlock callback) {
        XPublishEventParamModel params = (XPublishEventParamModel) param;
        Boolean broadcast = params.isBroadcast();
        Event event = new Event(params.getEventName(), params.getTimestamp().longValue(), params.getParams(), broadcast != null && broadcast);
        EventCenter.dispatch(event, bridgeContext.getContainerID());
        CompletionBlock.DefaultImpls.onSuccess$default(callback, ModelFactory.createModel(XPublishEventResultModel.class), null, 2, null);
    }
}
