/*
 * Takes a callback value as JSON text, reads its dom_ready number and hands control back to
 * WebViewMonitor.finishLoad, first flagging the monitor's shared metrics when that number is not
 * positive.
 */
package com.bytedance.bytewebview.monitor;

import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.bytedance.bytewebview.log.BwLogger;
import com.bytedance.bytewebview.manager.ByteWebViewManager;

import org.json.JSONException;
import org.json.JSONObject;

class DomReadyCallback implements ValueCallback {

    final WebViewMonitor monitor;
    final WebView webView;

    DomReadyCallback(WebViewMonitor monitor, WebView webView) {
        this.monitor = monitor;
        this.webView = webView;
    }

    public final void parseDomReady(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            long domReady = jsonObject.getLong("dom_ready");
            if (ByteWebViewManager.getInstance().isReady()) {
                BwLogger.debug("bw_WebViewMonitor", "injectJsToTestPageFinish, domReady = " + domReady);
            }
            // A value of 0 or below sets errorType -4 and mainFrame before finishing; a positive
            // value, say 850, finishes with the metrics untouched.
            if (domReady <= 0) {
                //页面未完成
                monitor.metrics.errorType = -4;
                monitor.metrics.mainFrame = true;
            }
            monitor.finishLoad(webView, true);

        } catch (JSONException e) {
            // Malformed JSON or a missing dom_ready key ends here, so only the error is logged and
            // finishLoad is not called.
            BwLogger.logError("bw_WebViewMonitor", "injectJsToTestPageFinish, e = " + e);
        }
    }

    @Override
    public void onReceiveValue(Object value) {
        parseDomReady((String) value);
    }
}
