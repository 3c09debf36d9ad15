// Stands for ByteWebView's chrome client wrapper (SDK piece no registry serves): chrome callbacks
// keyed on the container; InnerWebView calls them.
package com.bytedance.bytewebview;

public class WebChromeClientWrapper {
    public void onProgressChanged(WebViewContainer webView, int newProgress) {
    }

    public void onReceivedTitle(WebViewContainer webView, String title) {
    }
}
