// Stand-in for the xbridge SDK (com.bytedance.sdk.xbridge.cn): the socket methods behind the IDLs of the tree, over the wschannel SDK.
package com.bytedance.sdk.xbridge.cn.websocket;

import com.bytedance.sdk.xbridge.cn.websocket.idl.AbsXConnectSocketMethodIDL;

import com.bytedance.sdk.xbridge.cn.registry.core.BridgeContext;
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.CompletionBlock;
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.XBaseParamModel;
import com.bytedance.sdk.xbridge.cn.registry.core.utils.ModelFactory;

/** "x.connectSocket": opens a socket to url and answers its socketTaskID; the opening comes as an event. */
public final class XConnectSocketMethod extends AbsXConnectSocketMethodIDL {
    @Override
    public void handle(BridgeContext bridgeContext, XBaseParamModel param, CompletionBlock callback) {
        String url = ((XConnectSocketParamModel) param).getUrl();
        if (!url.startsWith("ws://") && !url.startsWith("wss://")) {
            CompletionBlock.DefaultImpls.onFailure$default(callback, -3, "url should start with ws:// or wss://", null, 4, null);
            return;
        }
        XConnectSocketResultModel result = ModelFactory.createModel(XConnectSocketResultModel.class);
        result.setSocketTaskID(SocketTasks.open(url, bridgeContext.getEventDelegate()));
        CompletionBlock.DefaultImpls.onSuccess$default(callback, result, null, 2, null);
    }
}
