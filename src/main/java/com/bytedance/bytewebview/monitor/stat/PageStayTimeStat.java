/*
 * Measures how long a page stays visible and reports each visible span of at least 500 ms as
 * bw_page_stay_time, with status "0" and the page URLs.
 */
package com.bytedance.bytewebview.monitor.stat;

import android.os.SystemClock;
import android.webkit.WebView;

import com.bytedance.bytewebview.log.BwLogger;
import com.bytedance.bytewebview.monitor.BwMonitor;
import com.bytedance.bytewebview.monitor.StatContext;
import com.bytedance.bytewebview.monitor.StatReporter;
import com.bytedance.bytewebview.monitor.WebViewMetrics;

import org.json.JSONObject;

public class PageStayTimeStat extends StatReporter {

    /**
     * Starts at construction time, so a hide with no earlier show measures from when this stat was
     * created.
     */
    private long pageStartTime = SystemClock.uptimeMillis();

    public PageStayTimeStat(StatContext context) {
        super(context);
    }

    public static boolean isStatEnabled() {
        return BwMonitor.isServiceEnabled("bw_page_stay_time");
    }

    @Override
    public void onVisibilityChanged(WebViewMetrics pageInfo, WebView webView, boolean visible) {
        if (visible) {
            pageStartTime = SystemClock.uptimeMillis();
        } else {
            if (pageStartTime > 0) {
                long pageStayTime = SystemClock.uptimeMillis() - pageStartTime;
                reportStayTime(pageInfo, pageStayTime);
            }
            // Zeroing the start makes a second hide without a show report nothing.
            pageStartTime = 0;
        }
    }

    @Override
    public String getName() {
        return "bw_page_stay_time";
    }

    private void reportStayTime(WebViewMetrics pageInfo, long stayTime) {
        // Example: shown at 10000 and hidden at 10300 gives 300, which is dropped with a warning;
        // hidden at 12000 instead gives 2000, which is reported.
        if (stayTime < 500) {
            BwLogger.warn("bw_PageStayTimeStat", "monitorPageStayTime, too short! time = " + stayTime);
            return;
        }
        try {
            JSONObject metrics = new JSONObject();
            metrics.put("stay_time", stayTime);
            JSONObject extra = new JSONObject();
            extra.put("original_url", pageInfo.getLoadUrl());
            extra.put("page_url", pageInfo.getCurrentUrl());
            reportStatus("bw_page_stay_time", "0", null, metrics, extra);
        } catch (Exception e) {
            BwLogger.logError("bw_PageStayTimeStat", "monitorPageStayTime, e = " + e);
        }
    }
}
