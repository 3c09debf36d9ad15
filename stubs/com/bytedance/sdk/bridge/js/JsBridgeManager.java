// Stands for the JS bridge SDK's manager (no registry serves it): registers modules and gives a
// web view the "ByteJsBridge" JS interface; a page call {"func", "params", "__callback_id"} runs
// as a JsCallTask on the main thread.
package com.bytedance.sdk.bridge.js;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.lifecycle.LifecycleOwner;

import com.bytedance.sdk.bridge.BridgeLogger;
import com.bytedance.sdk.bridge.js.spec.JsCallback;
import com.bytedance.sdk.bridge.js.webview.WebViewJsBridge;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsBridgeManager {
    public static final JsBridgeManager INSTANCE = new JsBridgeManager();
    public static final String INTERFACE_NAME = "ByteJsBridge";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private JsBridgeManager() {
    }

    /** Module methods every page may call. */
    public void registerJsBridge(Object module) {
        BridgeRegistry.INSTANCE.register(module, null, null);
    }

    /** Module methods for one web view's pages, until the owner is destroyed. */
    public void registerJsBridgeWithWebView(Object module, WebView webView, LifecycleOwner owner) {
        BridgeRegistry.INSTANCE.register(module, webView, owner);
    }

    public void unregister(Object module) {
        BridgeRegistry.INSTANCE.unregister(module);
    }

    public void delegateJavaScriptInterface(WebViewJsBridge bridge, LifecycleOwner owner) {
        bridge.addJavascriptInterface(new JsInterface(bridge, owner), INTERFACE_NAME);
    }

    /** The object a page sees as window.ByteJsBridge. */
    public static final class JsInterface {
        private final WebViewJsBridge bridge;
        private final LifecycleOwner owner;

        JsInterface(WebViewJsBridge bridge, LifecycleOwner owner) {
            this.bridge = bridge;
            this.owner = owner;
        }

        @JavascriptInterface
        public void call(String message) {
            INSTANCE.handleMessage(message, bridge, owner);
        }
    }

    public void handleMessage(String message, WebViewJsBridge bridge, LifecycleOwner owner) {
        final JSONObject json;
        try {
            json = new JSONObject(message);
        } catch (JSONException e) {
            BridgeLogger.INSTANCE.log("JsBridgeManager", "bad message " + message);
            return;
        }
        final JsCallTask task = new JsCallTask(json.optString("func"),
                new JsCallback(json.optString("__callback_id"), bridge, bridge.getWebView()),
                owner, json.optJSONObject("params"));
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            mainHandler.post(task);
        }
    }
}
