/*
 * After a page finishes, reports bw_page_load_time for completed pages only. The metric holds
 * intervals between WebViewMetrics timestamps and three count ratios. The status string packs
 * redirect, not-timed-out and cached flags into bits. An interval with a missing stamp or a
 * non-positive span is left out rather than sent as zero.
 */
package com.bytedance.bytewebview.monitor.stat;

import android.webkit.WebView;

import com.bytedance.bytewebview.log.BwLogger;
import com.bytedance.bytewebview.monitor.BwMonitor;
import com.bytedance.bytewebview.monitor.StatContext;
import com.bytedance.bytewebview.monitor.StatReporter;
import com.bytedance.bytewebview.monitor.WebViewMetrics;

import org.json.JSONException;
import org.json.JSONObject;

public class LoadingTimeStat extends StatReporter {

    public LoadingTimeStat(StatContext context) {
        super(context);
    }

    public static boolean isStatEnabled() {
        return BwMonitor.isServiceEnabled("bw_page_load_time");
    }

    @Override
    public String getName() {
        return "bw_page_load_time";
    }

    @Override
    public void onPageFinish(WebViewMetrics metrics, WebView webView) {
        if (metrics.isPageCompleted()) {
            reportLoadingTime(metrics, webView);
        }
    }

    /**
     * Bit 0 is set for a redirect, bit 1 when the load did not time out, and bit 2 for a cached
     * load. Example: redirected, not timed out and not cached gives 1 | 2 = 3, sent as "3".
     */
    private int computeStatusFlags(WebViewMetrics metrics) {
        int status = 0;
        if (metrics.isRedirected()) {
            status = 1 << 0;                // 重定向
        }
        if (!metrics.isTimedOut()) {
            status = status | 1 << 1;
        }
        if (metrics.isCached()) {
            status = status | 1 << 2;   // 缓存
        }
        return status;
    }

    private void putDuration(JSONObject metric, String key, long start, long end) throws JSONException {
        // Both stamps and the span must be positive: start 1200 and end 1500 store 300, while a
        // start of 0 or an end before the start stores nothing.
        if (start > 0 && end > 0) {
            long duration = end - start;
            if (duration > 0) {
                metric.put(key, duration);
            }
        }
    }

    private void reportLoadingTime(WebViewMetrics pageInfo, WebView webView) {
        try {
            JSONObject metric = new JSONObject();

            // 开始加载到网页内容可显示的时间
            putDuration(metric,
                    "load_started_time",
                    pageInfo.getLoadStartTime(),
                    pageInfo.getContentStartTime()
            );

            // 从开始加载到title显示时间
            putDuration(metric,
                    "started_receivedtitle_time",
                    pageInfo.getContentStartTime(),
                    pageInfo.getResourcesLoadedTime()
            );

            // 从开始加载到DomReady时间
            putDuration(metric,
                    "started_finished_time",
                    pageInfo.getContentStartTime(),
                    pageInfo.getDomReadyTime()
            );
            // 从页面可见到DomReady时间
            putDuration(metric,
                    "attached_finished_time",
                    pageInfo.getPageVisibleTime(),
                    pageInfo.getDomReadyTime()
            );

            // 用户体验的加载时长
            putDuration(metric,
                    "user_experience_time",
                    pageInfo.getNavigationStart(),
                    pageInfo.getDomReadyTime()
            );

            // 离线、预加载、自定义资源占比
            if (pageInfo.getJsErrorCount() > 0) {
                // The guard above keeps the divisor nonzero, and the three keys are written only
                // when getJsErrorCount is positive. Each ratio divides a different count by that
                // value, so counts of 2 over 4 give 0.5.
                float offlineRatio = (float) pageInfo.getResourceErrorCount() / (float) pageInfo.getJsErrorCount();
                float jsCacheRatio = (float) pageInfo.getHttpErrorCount() / (float) pageInfo.getJsErrorCount();
                float jsOnlineRatio = (float) pageInfo.getSslErrorCount() / (float) pageInfo.getJsErrorCount();
                metric.put("offline_res_rate", offlineRatio);
                metric.put("preload_res_rate", jsCacheRatio);
                metric.put("customer_res_rate", jsOnlineRatio);
            }

            // extra
            JSONObject extra = new JSONObject();
            extra.put("original_url", pageInfo.getLoadUrl());
            extra.put("page_url", pageInfo.getCurrentUrl());

            // The metric goes in the fourth slot with a null category, and the flags from
            // computeStatusFlags become the status string.
            reportStatus(
                    "bw_page_load_time",
                    String.valueOf(computeStatusFlags(pageInfo)),
                    null, metric, extra
            );
        } catch (Exception e) {
            // Any JSON failure drops the report after logging.
            BwLogger.logError("bw_LoadingTimeStat", "reportLoadingTime, e = " + e);
        }
    }
}
