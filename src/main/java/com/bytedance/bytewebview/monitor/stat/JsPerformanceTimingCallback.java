/*
 * Takes the JSON text produced by evaluating the page's result object. It reports that object
 * unchanged as the metric of a bw_js_window_performance_timing status: "1" for a redirected page
 * and "0" otherwise, with the load and current URLs as extra.
 */
package com.bytedance.bytewebview.monitor.stat;

import android.webkit.ValueCallback;

import com.bytedance.bytewebview.log.BwLogger;
import com.bytedance.bytewebview.monitor.WebViewMetrics;

import org.json.JSONObject;

class JsPerformanceTimingCallback implements ValueCallback {

    final JsPerformanceTimingStat owner;
    final WebViewMetrics pageInfo;

    JsPerformanceTimingCallback(JsPerformanceTimingStat jsPerformanceTimingStat, WebViewMetrics pageInfo) {
        this.owner = jsPerformanceTimingStat;
        this.pageInfo = pageInfo;
    }

    @Override
    public void onReceiveValue(Object value) {
        parseResult((String) value);
    }

    public final void parseResult(String result) {
        try {
            JSONObject metric = new JSONObject(result);
            JSONObject extra = new JSONObject();
            extra.put("original_url", pageInfo.getLoadUrl());
            extra.put("page_url", pageInfo.getCurrentUrl());
            owner.reportStatus(
                    "bw_js_window_performance_timing",
                    pageInfo.isRedirected() ? "1" : "0",
                    null, metric, extra
            );
        } catch (Exception e) {
            // Text that does not parse as a JSON object ends here with only a log line.
            BwLogger.logError("bw_JsPerformanceTimingStat", "injectPerformanceApi, e = " + e);
        }
    }
}
