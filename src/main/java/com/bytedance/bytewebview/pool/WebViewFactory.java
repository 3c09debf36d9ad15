/*
 * Default creator: builds an InnerWebView sized to fill its parent and records on its metrics
 * whether it was built ahead of use.
 */
package com.bytedance.bytewebview.pool;

import android.content.Context;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.bytedance.bytewebview.InnerWebView;
import com.bytedance.bytewebview.monitor.WebViewMetrics;

public class WebViewFactory implements WebViewCreator {
    @Override
    public WebView create(Context context, boolean prefetch) {
        // MATCH_PARENT in both directions so the view fills whatever container receives it.
        ViewGroup.LayoutParams mWebViewResultParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        InnerWebView webview = InnerWebView.newInstance(context);
        webview.setLayoutParams(mWebViewResultParams);
        WebViewMetrics webViewMetrics = webview.getStatInfo();
        // Metrics can be null, so the cached flag is set only when they exist.
        if (webViewMetrics != null) {
            webViewMetrics.setCached(prefetch);
        }
        return webview;
    }
}
