/*
 * Base class for one JS-to-native message channel on a WebView. attach must run first: it stores
 * the web view, the ErrorWebProtocol and the WebBridge, then calls attachWebView. dispatchMessage
 * moves incoming text onto the main looper. handleMessage builds a WebMethodCall through
 * createMethodCall and either dispatches it through the bridge with a MessageCallback or completes
 * that callback with an error when the message is empty. Results come back through invokeMethod
 * and evaluateJavaScript, which also moves to the web view's thread.
 */
package com.bytedance.sdk.xbridge.cn.convert;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

public abstract class WebProtocol {
    private final String name = "";
    public ErrorWebProtocol bridgeHandler;
    /**
     * Bound to the main looper at construction, so dispatchMessage can post to it from any thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    public WebBridge bdxBridge;
    public WebView webView;

    public final String getName() {
        return this.name;
    }

    public abstract void attachWebView(WebView webView);

    public boolean canHandleEvent(String eventName) {
        return false;
    }

    public void onUrlChanged(String url) {
    }

    /**
     * 传入的参数，当前的js的名字
     * @param eventName
     * @param params
     */
    public abstract void dispatchEvent(String eventName, JSONObject params);

    public abstract WebMethodCall createMethodCall(String message);

    private void handleMessage(String message) {
        // A null message reaches createMethodCall as "{}", so subclasses always get text to parse.
        WebMethodCall createMethodCall = this.createMethodCall(message != null ? message : "{}");
        // The method call is passed twice: once as the call this callback answers, once as the
        // ApiCall for the base class.
        MessageCallback messageCallback = new MessageCallback(this, createMethodCall, createMethodCall);

        //判断json是否是空或者等于"{}"，不是则传入messageCallback，调用方法
        if (message != null && message.length() != 0 && !Intrinsics.areEqual(message, "{}")) {
            this.bdxBridge.dispatch(createMethodCall, messageCallback);
            return;
        }
        ErrorWebProtocol errorWebProtocol = this.bridgeHandler;
        messageCallback.complete((JSONObject) errorWebProtocol.createError(createMethodCall, 0, "invoke msg is empty"));

    }

    public abstract String invokeMethod(WebMethodCall webCall, JSONObject jSONObject);

    public void onDetach() {
    }

    // evaluateJavascript exists from API 19; older versions load the script as a URL
    private void evaluateJs(String script, ValueCallback<String> valueCallback) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.evaluateJavascript(script, valueCallback);
        } else {
            webView.loadUrl(script);
        }
    }

    public final void attach(WebView webView, ErrorWebProtocol jsbHandler, WebBridge bdxBridge){
        // The fields are set before attachWebView, so a subclass can already use bdxBridge and
        // bridgeHandler inside it.
        this.webView = webView;
        this.bridgeHandler = jsbHandler;
        this.bdxBridge = bdxBridge;
        attachWebView(webView);
    }

    public final void dispatchMessage(String message) {
        Looper myLooper = Looper.myLooper();
        Looper mainLooper = Looper.getMainLooper();
        // On the main thread the message is handled at once; otherwise it is posted, so
        // handleMessage always runs on the main looper.
        if (Intrinsics.areEqual((Object) myLooper, (Object) mainLooper)) {
            this.handleMessage(message);
        } else {
            this.mainHandler.post(new InvokeMessageRunnable(this, message));
        }
    }

    public final void evaluateJavaScript(String script, ValueCallback<String> valueCallback) {
        if (Intrinsics.areEqual((Object) Looper.myLooper(), (Object) Looper.getMainLooper())) {
            this.evaluateJs(script, valueCallback);
        } else {
            // Off the main thread the script goes to the web view's own queue rather than to
            // mainHandler.
            this.webView.post(new EvaluateJsRunnable(this, script, valueCallback));
        }
    }

    public String getUrl() {
        WebView webView = this.webView;
        // Before attach the web view is null, so the URL is null too.
        if (webView == null) {
            return null;
        }
        return webView.getUrl();
    }

    public static final void callHandleMessage(WebProtocol protocol, String message) {
        protocol.handleMessage(message);
    }

    public static final void callEvaluateJs(WebProtocol protocol, String script, ValueCallback valueCallback) {
        protocol.evaluateJs(script, valueCallback);
    }

    // Bit 2 of the mask selects the default, null callback
    public static void evaluateJavaScript$default(WebProtocol protocol, String script, ValueCallback valueCallback, int mask, Object handler) {
        // Only a null handler is accepted; MessageCallback passes null with mask 2, which gives a
        // null callback.
        if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: evaluateJavaScript");
        }
        protocol.evaluateJavaScript(script, (mask & 2) != 0 ? (ValueCallback) null : valueCallback);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public static final Companion Companion = new Companion(null);
}
