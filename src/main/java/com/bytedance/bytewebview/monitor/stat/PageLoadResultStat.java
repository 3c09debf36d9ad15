/*
 * Reports bw_page_load_result at three points in a load: status "0" on first draw, "1" on load
 * complete, and the metrics' error type on a main-frame error. Apart from the status, each report
 * is built from the current WebViewMetrics, so the error type stored there decides which timing
 * and error fields are sent.
 */
package com.bytedance.bytewebview.monitor.stat;

import android.os.SystemClock;
import android.text.TextUtils;
import android.webkit.WebView;

import com.bytedance.bytewebview.log.BwLogger;
import com.bytedance.bytewebview.monitor.BwMonitor;
import com.bytedance.bytewebview.monitor.StatContext;
import com.bytedance.bytewebview.monitor.StatReporter;
import com.bytedance.bytewebview.monitor.WebViewMetrics;

import org.json.JSONObject;

public class PageLoadResultStat extends StatReporter {

    public PageLoadResultStat(StatContext context) {
        super(context);
    }

    public static boolean isStatEnabled() {
        return BwMonitor.isServiceEnabled("bw_page_load_result");
    }

    @Override
    public void onPageDraw(WebViewMetrics pageInfo, WebView webView) {
        reportLoadResult(pageInfo, webView, 0);
    }

    @Override
    public void onLoadComplete(WebViewMetrics pageInfo, WebView webView) {
        reportLoadResult(pageInfo, webView, 1);
    }

    @Override
    public void onMainFrameError(WebViewMetrics pageInfo, WebView webView) {
        reportLoadResult(pageInfo, webView, pageInfo.getErrorType());
    }

    private void reportLoadResult(WebViewMetrics pageInfo, WebView webView, int errorType) {
        try {
            JSONObject extra = new JSONObject();
            extra.put("original_url", pageInfo.getLoadUrl());
            extra.put("page_url", pageInfo.getCurrentUrl());
            JSONObject metric = null;
            // This tests the stored error type, not the errorType argument. For any stored type
            // other than 1, it sends the elapsed uptime since load start. For negative types, it
            // also sends the error code and any non-empty error detail.
            if (pageInfo.getErrorType() != 1) {
                metric = new JSONObject();
                metric.put("page_load_time", SystemClock.uptimeMillis() - pageInfo.getLoadStartTime());
                if (pageInfo.getErrorType() < 0) {
                    metric.put("error_code", pageInfo.getErrorCode());
                    if (!TextUtils.isEmpty(pageInfo.getErrorDetail())) {
                        extra.put("error_msg", pageInfo.getErrorDetail());
                    }
                }
            }
            // The metric object sits in the third argument slot, with null in the fourth.
            reportStatus("bw_page_load_result", String.valueOf(errorType), metric, null, extra);
        } catch (Exception e) {
            BwLogger.logError("bw_PageLoadResultStat", "reportPageLoadResult, e = " + e);
        }
    }

    @Override
    public String getName() {
        return "bw_page_load_result";
    }
}
