// Stands for ByteWebView's chrome client wrapper (SDK piece no registry serves): chrome callbacks
// keyed on the container; InnerWebView calls them.
package com.bytedance.bytewebview;

public class WebChromeClientWrapper {
    public void onProgressChanged(AlgorithmEffectCollector webView, int newProgress) {
    }

    public void onReceivedTitle(AlgorithmEffectCollector webView, String title) {
    }
}
