/*
 * Carries a dispatched web call's result back to JS: WebProtocol.handleMessage builds one per
 * message, and onResult turns the result into a script through the protocol.
 */
package com.bytedance.sdk.xbridge.cn.convert;

import com.bytedance.sdk.xbridge.cn.bridge.BridgeCallback;
import com.bytedance.sdk.xbridge.cn.call.ApiCall;

import org.json.JSONObject;

public final class MessageCallback extends BridgeCallback<JSONObject> {
    final WebProtocol protocol;
    final WebMethodCall methodCall;

    MessageCallback(WebProtocol webProtocol, WebMethodCall webMethodCall, ApiCall apiCall) {
        super(apiCall);
        this.protocol = webProtocol;
        this.methodCall = webMethodCall;
    }

    // Turns the result into a script and runs it in the web view
    @Override
    public void onResult(JSONObject jSONObject) {
        String invokeMethod = this.protocol.invokeMethod(this.methodCall, jSONObject);
        // Mask 2 makes the helper pass a null callback, so the script's return value is dropped.
        WebProtocol.evaluateJavaScript$default(this.protocol, invokeMethod, null, 2, null);
    }
}
