/*
 * Polls page load progress once a second on the monitor's handler and decides when a stalled load
 * should end. It finishes the load at progress 100. It resets its stall count whenever progress
 * rises past the last value seen. After three checks in a row without a rise, it asks the monitor
 * to inject its timing script instead of re-posting. The pendingCount and maxRetries fields it
 * reads and writes live on the shared WebViewMonitor.
 */
package com.bytedance.bytewebview.monitor;

import android.webkit.WebView;

import com.bytedance.bytewebview.log.BwLogger;
import com.bytedance.bytewebview.manager.ByteWebViewManager;

class PageFinishedTimeoutChecker implements Runnable {

    final WebViewMonitor monitor;

    PageFinishedTimeoutChecker(WebViewMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void run() {
        WebView webView = monitor.webViewRef != null ? monitor.webViewRef.get() : null;
        // A cleared reference stops polling, since nothing is re-posted.
        if (webView == null) {
            return;
        }

        if (monitor.metrics.progress == 100) {
            if (ByteWebViewManager.getInstance().isReady()) {
                BwLogger.debug("bw_WebViewMonitor", "mPageFinishedTimeOutChecker, progress is 100");
            }
            monitor.finishLoad(webView, true);
            return;
        }

        if (monitor.metrics.progress > monitor.pendingCount) {
            if (ByteWebViewManager.getInstance().isReady()) {
                BwLogger.debug("bw_WebViewMonitor", "mPageFinishedTimeOutChecker, progress is running, progress =" + monitor.metrics.progress);
            }
            monitor.pendingCount = monitor.metrics.progress;
            monitor.maxRetries = 0;
        } else {
            monitor.maxRetries++;
            // Example: with progress stuck at 40, maxRetries goes 1, 2, 3 on successive checks, so
            // injection happens on the third stalled check, about three seconds in.
            if (monitor.maxRetries >= 3) {
                if (ByteWebViewManager.getInstance().isReady()) {
                    BwLogger.debug("bw_WebViewMonitor", "mPageFinishedTimeOutChecker, injectJsToTestPageFinish, progress = " + monitor.metrics.progress);
                }
                monitor.injectTimingScript(webView);
                return;
            }
            if (ByteWebViewManager.getInstance().isReady()) {
                BwLogger.debug("bw_WebViewMonitor", "mPageFinishedTimeOutChecker, progress not going , progress =" + monitor.metrics.progress
                        + ", mCheckedSameProgressCount = " + monitor.maxRetries);
            }
        }
        monitor.handler.postDelayed(this, 1000);
    }
}
