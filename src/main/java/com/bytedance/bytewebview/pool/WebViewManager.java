/*
 * Contract for a per-URL WebView pool: register a creator with a size limit, obtain a view, and
 * release it back.
 */
package com.bytedance.bytewebview.pool;

import android.content.Context;
import android.webkit.WebView;

/**
 * 多webview管理类，提供webview的创建注册，获取复用等功能
 */

public interface WebViewManager {

    WebView obtain(Context context, String url);

    /**
     * Returns the manager so several registrations can be chained.
     */
    WebViewManager register(String url, WebViewCreator webViewCreator, int maxSize);

    void release(String url, WebView webView);
}
