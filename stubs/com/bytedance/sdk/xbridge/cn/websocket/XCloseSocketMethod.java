// Stand-in for the xbridge SDK (com.bytedance.sdk.xbridge.cn): the socket methods behind the IDLs of the tree, over the wschannel SDK.
package com.bytedance.sdk.xbridge.cn.websocket;

import com.bytedance.common.wschannel.channel.socket.WsChannel;
import com.bytedance.sdk.xbridge.cn.websocket.idl.AbsXCloseSocketMethodIDL;

import com.bytedance.sdk.xbridge.cn.registry.core.BridgeContext;
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.CompletionBlock;
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.XBaseParamModel;
import com.bytedance.sdk.xbridge.cn.registry.core.utils.ModelFactory;

/** "x.closeSocket": closes the socket normally (1000); its closing comes as an event. */
public final class XCloseSocketMethod extends AbsXCloseSocketMethodIDL {
    @Override
    public void handle(BridgeContext bridgeContext, XBaseParamModel param, CompletionBlock callback) {
        WsChannel channel = SocketTasks.get(((XCloseSocketParamModel) param).getSocketTaskID());
        XCloseSocketResultModel result = ModelFactory.createModel(XCloseSocketResultModel.class);
        if (channel == null) {
            result.setCode(0);
            CompletionBlock.DefaultImpls.onFailure$default(callback, 0, "socket not found", result, 0, null);
            return;
        }
        channel.close(1000, "closed by page");
        result.setCode(1);
        CompletionBlock.DefaultImpls.onSuccess$default(callback, result, null, 2, null);
    }
}
