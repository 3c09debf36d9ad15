/*
 * Receives a method's raw map result and records its code, message and finished flag on the call.
 * It then completes the bridge callback with the map converted back through the protocol's
 * DataConverter.
 */
package com.bytedance.sdk.xbridge.cn.bridge;

import com.bytedance.sdk.xbridge.cn.call.ApiCall;
import com.bytedance.sdk.xbridge.cn.registry.core.XBridgeAccessControl;

import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

public final class ResultCallback implements XBridgeAccessControl.Callback {
    final BridgeProtocol resultBuilder;
    final ApiCall call;
    final BridgeCallback callback;
    final XBridgeAccessControl method;


    ResultCallback(BridgeProtocol resultBuilder, ApiCall call, BridgeCallback callback, XBridgeAccessControl method) {
        this.resultBuilder = resultBuilder;
        this.call = call;
        this.callback = callback;
        this.method = method;
    }


    @Override
    public void onResult(Map<String, ?> data) {
        Intrinsics.checkNotNullParameter(data, "data");
        Object codeValue = data.get("code");
        if (!(codeValue instanceof Integer)) {
            codeValue = null;
        }

        // A missing or non-Integer code counts as 1; for example, {"msg":"ok"} gives code 1 and
        // finished true, while {"code":0,"msg":"bad"} gives finished false, and
        // BridgeCallback.complete logs it as failed.
        int code = ((Integer) codeValue) != null ? ((Integer) codeValue) : 1;
        this.call.setStatusCode(code);
        ApiCall apiCall = this.call;
        Object messageValue = data.get("msg");
        if (!(messageValue instanceof String)) {
            messageValue = null;
        }

        String message = (String) messageValue;
        // A missing or non-String msg is stored as an empty string.
        if (message == null) {
            message = "";
        }

        apiCall.setMessage(message);
        apiCall = this.call;
        boolean finished;
        finished = code == 1;
        apiCall.setFinished(finished);
        // fromMap gets the method's runtime class, so conversion can vary per method.
        this.callback.complete(this.resultBuilder.getDataConverter().fromMap(data, this.method.getClass()));
    }

}
