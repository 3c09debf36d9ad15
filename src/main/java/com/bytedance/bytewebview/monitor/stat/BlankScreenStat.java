/*
 * On page finish, times a blank-screen check on the WebView and reports one bw_blank_screen
 * status: "1" when blank, "0" otherwise. The category carries the load status. The metric carries
 * how long the check took and the visible-to-finish interval. URL and error details are attached
 * only for a blank result.
 */
package com.bytedance.bytewebview.monitor.stat;

import android.os.SystemClock;
import android.text.TextUtils;
import android.webkit.WebView;

import com.bytedance.bytewebview.util.WebViewUtils;
import com.bytedance.bytewebview.log.BwLogger;
import com.bytedance.bytewebview.monitor.BwMonitor;
import com.bytedance.bytewebview.monitor.StatContext;
import com.bytedance.bytewebview.monitor.StatReporter;
import com.bytedance.bytewebview.monitor.WebViewMetrics;

import org.json.JSONObject;

public class BlankScreenStat extends StatReporter {

    public BlankScreenStat(StatContext context) {
        super(context);
    }

    public static boolean isStatEnabled() {
        return BwMonitor.isServiceEnabled("bw_blank_screen");
    }

    @Override
    public String getName() {
        return "bw_blank_screen";
    }

    @Override
    public void onPageFinish(WebViewMetrics metrics, WebView webView) {
        detectBlankScreen(metrics, webView);
    }

    private void detectBlankScreen(WebViewMetrics pageInfo, WebView webView) {
        long beginTime = SystemClock.uptimeMillis();
        // Only a return value of exactly 1 counts as blank; the call is bracketed by uptimeMillis
        // reads, so detect_duration is its elapsed time in milliseconds.
        boolean result = WebViewUtils.checkBlankScreen(webView) == 1;
        long duration = SystemClock.uptimeMillis() - beginTime;
        try {
            JSONObject extra = null;
            if (result) {
                extra = new JSONObject();
                extra.put("original_url", pageInfo.getLoadUrl());
                extra.put("page_url", pageInfo.getCurrentUrl());
                if (!TextUtils.isEmpty(pageInfo.getErrorUrl())) {
                    extra.put("error_url", pageInfo.getErrorUrl());
                }
                extra.put("error_type", pageInfo.getErrorType());
                extra.put("error_code", pageInfo.getErrorCode());
                extra.put("load_res_err_times", pageInfo.getRetryCount());
            }
            JSONObject category = new JSONObject();
            // Main-frame errors report their error type; otherwise the value is 1 for a completed
            // page and 0 for an incomplete one.
            category.put("load_status", pageInfo.isMainFrame() ? pageInfo.getErrorType() : (pageInfo.isPageCompleted() ? 1 : 0));

            JSONObject metric = new JSONObject();
            metric.put("detect_duration", duration);
            metric.put("detect_result", result ? 1 : 0);

            // 可见时长
            long visibleTime = pageInfo.getPageFinishTime() - pageInfo.getPageVisibleTime();
            // Example: visible at 2000 and finished at 2600 gives 600; a zero or negative span,
            // such as a finish stamp before the visible stamp, leaves the key out.
            if (visibleTime > 0) {
                metric.put("attach_detach_time", visibleTime);
            }
            reportStatus("bw_blank_screen", result ? "1" : "0", category, metric, extra);
        } catch (Exception e) {
            // Any JSON or reporting failure is logged and drops the whole report.
            BwLogger.logError("bw_BlankScreenStat", "detectBlankScreen e = " + e);
        }
    }
}
