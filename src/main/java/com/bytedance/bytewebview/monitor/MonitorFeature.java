/*
 * Callbacks that WebViewMonitor sends to each registered stat, skipping any feature whose
 * isEnabled returns false. Per tracked page a feature sees onLoadUrl at the start and onLoadError
 * for failures on URLs other than the current one. It also gets at most one of onMainFrameError,
 * onLoadComplete or onPageDraw, and onPageFinish on every page-finished event.
 */
package com.bytedance.bytewebview.monitor;

import android.webkit.WebView;

public interface MonitorFeature {
    void onLoadUrl(WebViewMetrics metrics, WebView webView);

    void onLoadError(WebViewMetrics metrics, WebView webView, String errorUrl);

    void onVisibilityChanged(WebViewMetrics metrics, WebView webView, boolean isVisible);

    void onPageFinish(WebViewMetrics metrics, WebView webView);

    String getName();

    boolean isEnabled();

    void onPageDraw(WebViewMetrics metrics, WebView webView);

    void onLoadComplete(WebViewMetrics metrics, WebView webView);

    void onMainFrameError(WebViewMetrics metrics, WebView webView);

    /**
     * No-op defaults with isEnabled true, so a subclass overrides only the callbacks it needs and
     * still has to supply getName.
     */
    abstract class FeatureAdapter implements MonitorFeature {
        @Override
        public void onLoadUrl(WebViewMetrics metrics, WebView webView) {
            // default impl
        }

        @Override
        public void onLoadError(WebViewMetrics metrics, WebView webView, String errorUrl) {
            // default impl
        }

        @Override
        public void onVisibilityChanged(WebViewMetrics metrics, WebView webView, boolean isVisible) {
            // default impl
        }

        @Override
        public boolean isEnabled() {
            return true;
        }

        @Override
        public void onPageDraw(WebViewMetrics metrics, WebView webView) {
            // default impl
        }

        @Override
        public void onLoadComplete(WebViewMetrics metrics, WebView webView) {
            // default impl
        }

        @Override
        public void onMainFrameError(WebViewMetrics metrics, WebView webView) {
            // default impl
        }

        @Override
        public void onPageFinish(WebViewMetrics metrics, WebView webView) {
            // default impl
        }
    }
}
