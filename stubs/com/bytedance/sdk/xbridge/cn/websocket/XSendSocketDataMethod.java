// Stand-in for the xbridge SDK (com.bytedance.sdk.xbridge.cn): the socket methods behind the IDLs of the tree, over the wschannel SDK.
package com.bytedance.sdk.xbridge.cn.websocket;

import com.bytedance.common.wschannel.channel.socket.WsChannel;
import com.bytedance.sdk.xbridge.cn.websocket.idl.AbsXSendSocketDataMethodIDL;

import java.util.List;

import okio.ByteString;

import com.bytedance.sdk.xbridge.cn.registry.core.BridgeContext;
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.CompletionBlock;
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.XBaseParamModel;
import com.bytedance.sdk.xbridge.cn.registry.core.utils.ModelFactory;

/** "x.sendSocketData": sends a string, base64 bytes or an array of bytes on an open socket. */
public final class XSendSocketDataMethod extends AbsXSendSocketDataMethodIDL {
    @Override
    public void handle(BridgeContext bridgeContext, XBaseParamModel param, CompletionBlock callback) {
        XSendSocketDataParamModel params = (XSendSocketDataParamModel) param;
        WsChannel channel = SocketTasks.get(params.getSocketTaskID());
        if (channel == null || !channel.isConnected()) {
            CompletionBlock.DefaultImpls.onFailure$default(callback, 0, "socket is not connected", null, 4, null);
            return;
        }
        Object data = params.getData();
        boolean sent;
        if ("base64".equals(params.getDataType())) {
            ByteString bytes = ByteString.decodeBase64(String.valueOf(data));
            sent = bytes != null && channel.sendBinary(bytes);
        } else if ("arraybuffer".equals(params.getDataType()) && data instanceof List) {
            List<?> list = (List<?>) data;
            byte[] bytes = new byte[list.size()];
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] = ((Number) list.get(i)).byteValue();
            }
            sent = channel.sendBinary(ByteString.of(bytes));
        } else {
            sent = channel.sendText(String.valueOf(data));
        }
        XSendSocketDataResultModel result = ModelFactory.createModel(XSendSocketDataResultModel.class);
        result.setCode(sent ? 1 : 0);
        if (sent) {
            CompletionBlock.DefaultImpls.onSuccess$default(callback, result, null, 2, null);
        } else {
            CompletionBlock.DefaultImpls.onFailure$default(callback, 0, "send failed", result, 0, null);
        }
    }
}
