package com.bytedance.sdk.bridge.js.webview;

/**
 * 对 WebView 可以引擎方法做一层抽象，
 * 屏蔽 addJavascriptInterface, evaluateJS 一些差异方法
 */
public interface JsWebBridge {

    public String getUrl();

    public void addJavascriptInterface(Object object, String name);

    public void loadUrl(String url);

    /**
     * Runs script in the page; implementations decide whether forceEvaluate matters.
     */
    public void evaluateScript(String script, Object forceEvaluate);

}
