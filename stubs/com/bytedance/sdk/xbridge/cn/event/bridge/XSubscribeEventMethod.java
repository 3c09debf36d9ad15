// Stand-in for the xbridge SDK (com.bytedance.sdk.xbridge.cn), written from its callers in the tree.
package com.bytedance.sdk.xbridge.cn.event.bridge;

import com.bytedance.sdk.xbridge.cn.event.EventCenter;
import com.bytedance.sdk.xbridge.cn.event.EventTarget;
import com.bytedance.sdk.xbridge.cn.registry.core.BridgeContext;
import com.bytedance.sdk.xbridge.cn.registry.core.XBridgeAccessControl;
import com.bytedance.sdk.xbridge.cn.registry.core.annotation.XBridgeMethodName;
import com.bytedance.sdk.xbridge.cn.registry.core.annotation.XBridgeParamField;
import com.bytedance.sdk.xbridge.cn.registry.core.annotation.XBridgeParamModel;
import com.bytedance.sdk.xbridge.cn.registry.core.annotation.XBridgeResultModel;
import com.bytedance.sdk.xbridge.cn.registry.core.base.XBridgeMethod;
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.CompletionBlock;
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.XBaseParamModel;
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.XBaseResultModel;
import com.bytedance.sdk.xbridge.cn.registry.core.utils.ModelFactory;

/** "x.subscribeEvent", the counterpart of x.unsubscribeEvent: this container gets the event. */
public final class XSubscribeEventMethod extends XBridgeMethod<XSubscribeEventMethod.XSubscribeEventParamModel, XSubscribeEventMethod.XSubscribeEventResultModel> {
    @XBridgeMethodName(name = "x.subscribeEvent", params = {"eventName"})
    private final String name = "x.subscribeEvent";

    @Override
    public String getName() {
        return name;
    }

    @Override
    public XBridgeAccessControl.Access getAccess() {
        return XBridgeAccessControl.Access.PUBLIC;
    }

    @Override
    public void handle(BridgeContext bridgeContext, XBaseParamModel param, CompletionBlock callback) {
        String eventName = ((XSubscribeEventParamModel) param).getEventName();
        EventCenter.subscribe(eventName, new EventTarget(bridgeContext.getContainerID(), bridgeContext.getEventDelegate(), bridgeContext.getView()));
        CompletionBlock.DefaultImpls.onSuccess$default(callback, ModelFactory.createModel(XSubscribeEventResultModel.class), null, 2, null);
    }

    @XBridgeParamModel
    public interface XSubscribeEventParamModel extends XBaseParamModel {
        @XBridgeParamField(isGetter = true, keyPath = "eventName", required = true)
        String getEventName();
    }

    @XBridgeResultModel
    public interface XSubscribeEventResultModel extends XBaseResultModel {
    }
}
