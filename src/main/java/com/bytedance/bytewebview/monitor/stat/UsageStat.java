/*
 * Accumulates process-wide usage counters (pages loaded, main-frame and resource errors, visible
 * time) and persists them to SharedPreferences. The first onLoadUrl loads the saved value in the
 * background and reports it as a bw_usage_stat event. It then clears that value, or overwrites it
 * with the current counters. Each time a page is hidden, the visible time is added and a save
 * runs, or is deferred until that load finishes.
 */
package com.bytedance.bytewebview.monitor.stat;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.SystemClock;
import android.text.TextUtils;
import android.webkit.WebView;

import com.bytedance.bytewebview.log.BwLogger;
import com.bytedance.bytewebview.monitor.BwMonitor;
import com.bytedance.bytewebview.monitor.MonitorFeature;
import com.bytedance.bytewebview.monitor.WebViewMetrics;
import com.f101.vrlite.common.prefs.AppPreferences;

import org.json.JSONException;
import org.json.JSONObject;

public class UsageStat extends MonitorFeature.FeatureAdapter {

    /**
     * Counters, usageInfo, usageInitState and hasPendingSave are static, so all instances share
     * them, while context and visibleStartTime belong to one instance.
     */
    private static final JSONObject usageInfo = new JSONObject();
    private Context context;

    // 0: 未加载, 1: 加载中, 2: 已加载本地数据
    private static int usageInitState = 0;
    private static long useTimeMillis;
    private static int loadPageCount;
    private static int loadPageErrorCount;
    private static int loadResErrorCount;
    private long visibleStartTime;
    private static boolean hasPendingSave;

    private final Runnable loadRunnable = new UsageLoadRunnable(this);
    private final Runnable saveRunnable = new UsageSaveRunnable(this);

    public static boolean isStatEnabled() {
        return BwMonitor.isServiceEnabled("bw_usage_stat");
    }

    final void loadUsage() {
        if (context == null) return;
        SharedPreferences preferences =
                AppPreferences.getSharedPreferences(context, "sp_bw_use_stat", Context.MODE_PRIVATE);
        String localUsage = preferences.getString("use_info", "");
        // The state becomes 2 before the empty check, so a missing or empty saved value still
        // counts as loaded, and later hides save at once.
        usageInitState = 2;
        if (TextUtils.isEmpty(localUsage)) {
            return;
        }
        try {
            BwMonitor.reportEvent("bw_usage_stat", null, new JSONObject(localUsage), null);
        } catch (JSONException e) {
            BwLogger.error("UsageStat", "", e);
        }
        // A save deferred during loading writes the current counters over the reported data;
        // otherwise the reported data is cleared so a later run does not report it again.
        if (hasPendingSave) {
            saveUsage();
        } else {
            preferences.edit().clear().apply();
        }
    }

    final void saveUsage() {
        if (context == null) return;
        // local is the static usageInfo itself, so puts accumulate in it; use_time is written only
        // once some visible time has been recorded.
        JSONObject local = usageInfo;
        try {
            if (useTimeMillis > 0) {
                local.put("use_time", useTimeMillis);
            }
            local.put("load_page_times", loadPageCount);
            local.put("load_page_err_times", loadPageErrorCount);
            local.put("load_res_err_times", loadResErrorCount);
            AppPreferences.getSharedPreferences(context, "sp_bw_use_stat", Context.MODE_PRIVATE).edit().putString("use_info", usageInfo.toString()).apply();
        } catch (Exception e) {
            BwLogger.logError("UsageStat", "saveData, e = " + e);
        }
    }

    @Override
    public void onLoadUrl(WebViewMetrics pageInfo, WebView webView) {
        loadPageCount++;
        // loadUsage and saveUsage do nothing until this is set, since both return early when
        // context is null.
        context = webView.getContext().getApplicationContext();
        // Only the first call in the process, while the state is 0, starts the background load.
        if (usageInitState == 0) {
            usageInitState = 1;
            AsyncTask.execute(loadRunnable);
        }
    }

    @Override
    public void onLoadError(WebViewMetrics pageInfo, WebView webView, String error) {
        loadResErrorCount++;
    }

    @Override
    public void onMainFrameError(WebViewMetrics pageInfo, WebView webView) {
        loadPageErrorCount++;
    }

    @Override
    public void onVisibilityChanged(WebViewMetrics pageInfo, WebView webView, boolean visible) {
        if (visible) {
            visibleStartTime = SystemClock.uptimeMillis();
        } else {
            if (visibleStartTime > 0) {
                long visibleMillis = SystemClock.uptimeMillis() - visibleStartTime;
                // Example: shown at 5000 and hidden at 8000 adds 3000 ms to useTimeMillis.
                useTimeMillis += visibleMillis;
                // Saves right away once loading has finished. Otherwise hasPendingSave is set,
                // which loadUsage checks.
                if (usageInitState == 2) {
                    AsyncTask.execute(saveRunnable);
                } else {
                    hasPendingSave = true;
                }
            }
            visibleStartTime = 0;
        }
    }

    @Override
    public String getName() {
        return "bw_usage_stat";
    }
}
