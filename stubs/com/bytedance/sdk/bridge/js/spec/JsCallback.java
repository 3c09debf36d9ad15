// Stands for the JS bridge SDK's per-call callback (no registry serves it): answers one page call
// by evaluating the page's message handler (on the main thread) with the callback id and result.
package com.bytedance.sdk.bridge.js.spec;

import com.bytedance.sdk.bridge.js.dispatch.JsBridgeExecutor;
import com.bytedance.sdk.bridge.js.webview.JsWebBridge;
import com.bytedance.sdk.bridge.subscribe.BridgeCallback;
import com.bytedance.sdk.bridge.subscribe.BridgeEvent;

import org.json.JSONException;
import org.json.JSONObject;

public class JsCallback implements BridgeCallback {
    private final String callbackId;
    private final JsWebBridge webBridge;
    private final Object target;

    public JsCallback(String callbackId, JsWebBridge webBridge, Object target) {
        this.callbackId = callbackId;
        this.webBridge = webBridge;
        this.target = target;
    }

    /** What the call's module was registered for (the web view), or null. */
    public Object getTarget() {
        return target;
    }

    public Object getDefaultTarget() {
        return webBridge;
    }

    public JsWebBridge getWebBridge() {
        return webBridge;
    }

    public BridgeCallback getCallContext() {
        return this;
    }

    public void sendResult(BridgeEvent event) {
        JSONObject message = new JSONObject();
        try {
            message.put("__msg_type", "callback");
            message.put("__callback_id", callbackId);
            message.put("__params", event.toJSON());
        } catch (JSONException ignored) {
            // keys are fixed strings
        }
        JsBridgeExecutor.INSTANCE.execute(webBridge,
                "javascript:window.ToutiaoJSBridge&&window.ToutiaoJSBridge._handleMessageFromToutiao(" + message + ")");
    }

    @Override
    public void handle(BridgeEvent bridgeEvent) {
        sendResult(bridgeEvent);
    }
}
