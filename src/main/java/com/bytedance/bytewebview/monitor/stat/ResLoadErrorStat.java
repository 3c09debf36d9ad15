/*
 * For each resource load error, reports bw_res_load_error. The status is the metrics' error type
 * and the metric is the error code. The extra holds the page URLs, the given error string and any
 * error detail.
 */
package com.bytedance.bytewebview.monitor.stat;

import android.text.TextUtils;
import android.webkit.WebView;

import com.bytedance.bytewebview.log.BwLogger;
import com.bytedance.bytewebview.monitor.BwMonitor;
import com.bytedance.bytewebview.monitor.StatContext;
import com.bytedance.bytewebview.monitor.StatReporter;
import com.bytedance.bytewebview.monitor.WebViewMetrics;

import org.json.JSONObject;

public class ResLoadErrorStat extends StatReporter {

    public ResLoadErrorStat(StatContext context) {
        super(context);
    }

    public static boolean isStatEnabled() {
        return BwMonitor.isServiceEnabled("bw_res_load_error");
    }

    @Override
    public void onLoadError(WebViewMetrics metrics, WebView webView, String error) {
        reportResLoadError(metrics, webView, error);
    }

    private void reportResLoadError(WebViewMetrics pageInfo, WebView webView, String error) {
        try {
            JSONObject metric = new JSONObject();
            JSONObject extra = new JSONObject();
            extra.put("original_url", pageInfo.getLoadUrl());
            extra.put("page_url", pageInfo.getCurrentUrl());
            extra.put("error_url", error);
            // Error detail is added only when non-empty, while error_code is always sent with
            // whatever the metrics hold at this moment.
            if (!TextUtils.isEmpty(pageInfo.getErrorDetail())) {
                extra.put("error_msg", pageInfo.getErrorDetail());
            }
            metric.put("error_code", pageInfo.getErrorCode());
            // The metric object goes in the third argument slot with null in the fourth, as in
            // PageLoadResultStat.
            reportStatus("bw_res_load_error", String.valueOf(pageInfo.getErrorType()), metric, null, extra);
        } catch (Exception e) {
            BwLogger.logError("ResLoadErrorStat", "reportResLoadError, e = " + e);
        }
    }

    @Override
    public String getName() {
        return "bw_res_load_error";
    }
}
