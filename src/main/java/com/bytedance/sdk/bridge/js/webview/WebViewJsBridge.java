/*
 * Adapts an Android WebView to JsWebBridge while holding the view only weakly, so the bridge does
 * not keep it alive. Each call looks the view up again. Once the view has been collected, every
 * call does nothing, and getUrl returns null.
 */
package com.bytedance.sdk.bridge.js.webview;

import android.webkit.WebView;

import kotlin.jvm.internal.Intrinsics;

import java.lang.ref.WeakReference;

public final class WebViewJsBridge implements JsWebBridge {

    /**
     * The reference is weak so the bridge never extends the WebView's lifetime, which means every
     * reader must handle get() returning null.
     */
    private final WeakReference<WebView> webViewRef;

    public WebViewJsBridge(WebView webview) {
        Intrinsics.checkNotNullParameter(webview, "webview");
        this.webViewRef = new WeakReference<>(webview);
    }

    @Override
    public String getUrl() {
        WebView webView = this.webViewRef.get();
        if (webView != null) {
            return webView.getUrl();
        }
        return null;
    }

    @Override
    public void addJavascriptInterface(Object object, String name) {
        Intrinsics.checkNotNullParameter(object, "object");
        Intrinsics.checkNotNullParameter(name, "name");
        WebView webView = this.webViewRef.get();
        if (webView != null) {
            webView.addJavascriptInterface(object, name);
        }
    }

    @Override
    public void loadUrl(String url) {
        Intrinsics.checkNotNullParameter(url, "url");
        WebView webView = this.webViewRef.get();
        if (webView != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void evaluateScript(String script, Object forceEvaluate) {
        Intrinsics.checkNotNullParameter(script, "script");
        WebView webView = this.webViewRef.get();
        if (webView == null) {
            return;
        }
        // Runs the script with no result callback, so any value the script returns is discarded.
        webView.evaluateJavascript(script, null);
    }

    public final WebView getWebView() {
        return this.webViewRef.get();
    }
}
