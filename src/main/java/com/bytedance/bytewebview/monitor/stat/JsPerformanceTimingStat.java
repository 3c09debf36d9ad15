/*
 * When a load completes, runs a script in the page that turns window.performance.timing into named
 * intervals, then reads them back through JsPerformanceTimingCallback for reporting. The script
 * stores its intervals in a page-global result object, which the second evaluation returns.
 */
package com.bytedance.bytewebview.monitor.stat;

import android.os.Build;
import android.webkit.WebView;

import com.bytedance.bytewebview.log.BwLogger;
import com.bytedance.bytewebview.monitor.BwMonitor;
import com.bytedance.bytewebview.monitor.StatContext;
import com.bytedance.bytewebview.monitor.StatReporter;
import com.bytedance.bytewebview.monitor.WebViewMetrics;

public class JsPerformanceTimingStat extends StatReporter {

    /**
     * push stores t2 - t1 under key only when both stamps are positive and the difference is not
     * negative. Example: domInteractive 1000 and domComplete 1250 give dom_ready 250; a zero stamp
     * leaves the key out.
     */
    private static final String helperScript = "var push = function(key, t1, t2) {" +
            "if(t1 > 0 && t2 > 0) {" +
            "var t = t2 - t1; " +
            "if(t >= 0) {" +
            "result[key] = t;" +
            "}" +
            "}" +
            "};";

    /**
     * Each run resets result to an empty object; the total interval ends at the first nonzero of
     * loadEventEnd, loadEventStart, domComplete and domLoading.
     */
    private static final String performanceScript = "javascript:" +
            "var result = {};" +
            helperScript +
            "var timing = window.performance && window.performance.timing;" +
            "push('total', timing.navigationStart, (timing.loadEventEnd || timing.loadEventStart || timing.domComplete || timing.domLoading));" +
            "push('dom_ready', timing.domInteractive, timing.domComplete);" +
            "push('redirect', timing.redirectStart, timing.redirectEnd);" +
            "push('app_cache', timing.fetchStart, timing.domainLookupStart);" +
            "push('dns', timing.domainLookupStart, timing.domainLookupEnd);" +
            "push('connect', timing.connectStart, timing.connectEnd);" +
            "push('request', timing.requestStart, timing.responseStart);" +
            "push('response', timing.responseStart, timing.responseEnd);" +
            "push('network', timing.requestStart, timing.responseEnd);" +
            "push('render',  timing.navigationStart, timing.domInteractive);";

    public JsPerformanceTimingStat(StatContext context) {
        super(context);
    }

    public static boolean isStatEnabled() {
        return BwMonitor.isServiceEnabled("bw_js_window_performance_timing");
    }

    @Override
    public String getName() {
        return "bw_js_window_performance_timing";
    }

    @Override
    public void onLoadComplete(WebViewMetrics metrics, WebView view) {
        injectPerformanceApi(metrics, view);
    }

    private void injectPerformanceApi(WebViewMetrics pageInfo, WebView webView) {
        // evaluateJavascript exists only from KITKAT on, so older devices and a null WebView skip
        // this stat.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT || webView == null) {
            return;
        }

        try {
            // The first call runs the script and ignores its value; the second evaluates result
            // and passes its JSON form to the callback, so it must stay after the first.
            webView.evaluateJavascript(performanceScript, null);
            webView.evaluateJavascript("javascript:result", new JsPerformanceTimingCallback(this, pageInfo));
        } catch (Exception e) {
            BwLogger.logError("bw_JsPerformanceTimingStat", "injectPerformanceApi" + e);
        }
    }
}
