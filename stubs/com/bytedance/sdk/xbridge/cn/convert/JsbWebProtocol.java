// Stand-in for the xbridge SDK's web message channel (com.bytedance.sdk.xbridge.cn), written from
// WebProtocol and its callers: the page side is a JavaScript interface on the WebView.
package com.bytedance.sdk.xbridge.cn.convert;

import android.annotation.SuppressLint;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The page calls {@code window.JS2NativeBridge.call(JSON.stringify({func, params, __callback_id}))};
 * the reply comes back as {@code window.JSBridge._handleMessageFromApp({"__msg_type": "callback",
 * "__callback_id", "__params": {code, msg, data}})} and an event as {"__msg_type": "event",
 * "__event_id", "__params"}.
 */
public final class JsbWebProtocol extends WebProtocol {
    public static final String INTERFACE_NAME = "JS2NativeBridge";

    @SuppressLint({"JavascriptInterface", "AddJavascriptInterface"})
    @Override
    public void attachWebView(WebView webView) {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(this, INTERFACE_NAME);
    }

    /** Entry point of the page's messages (called on the web view's JS thread). */
    @JavascriptInterface
    public void call(String message) {
        dispatchMessage(message);
    }

    @Override
    public boolean canHandleEvent(String str) {
        return true;
    }

    @Override
    public WebMethodCall createMethodCall(String message) {
        JSONObject json;
        try {
            json = new JSONObject(message);
        } catch (JSONException e) {
            json = new JSONObject();
        }
        JSONObject params = json.optJSONObject("params");
        WebMethodCall call = new WebMethodCall(json.optString("func", ""), params != null ? params : new JSONObject(), getUrl() != null ? getUrl() : "");
        call.setCallbackId(json.optString("__callback_id", ""));
        return call;
    }

    @Override
    public String invokeMethod(WebMethodCall webCall, JSONObject result) {
        return script(message("callback", "__callback_id", webCall.getCallbackId(), result));
    }

    @Override
    public void dispatchEvent(String name, JSONObject params) {
        evaluateJavaScript(script(message("event", "__event_id", name, params)), null);
    }

    private static JSONObject message(String type, String idKey, String id, JSONObject params) {
        JSONObject json = new JSONObject();
        try {
            json.put("__msg_type", type);
            json.put(idKey, id);
            json.put("__params", params != null ? params : new JSONObject());
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return json;
    }

    private static String script(JSONObject message) {
        return "javascript:window.JSBridge&&window.JSBridge._handleMessageFromApp(" + message + ")";
    }
}
