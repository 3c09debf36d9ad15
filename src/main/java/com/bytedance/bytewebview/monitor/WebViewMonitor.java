/*
 * Tracks one WebView's page loads and turns callbacks forwarded by the host into MonitorFeature
 * events, doing nothing until setEnabled(true). onPageStarted on a non-ignored URL registers the
 * stats or resets the metrics, sends onLoadUrl, and arms a 3-second timeout task. Error hooks
 * record type, code and URL in the shared WebViewMetrics and go through notifyLoadError.
 * onDomReady, onPageFinished and main-frame errors all lead into finishPage, which the handled
 * flag limits to one outcome per page. The monitor is also the StatContext that gives stats its
 * MonitorSettings.
 */
package com.bytedance.bytewebview.monitor;

import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import com.bytedance.bytewebview.log.BwLogger;
import com.bytedance.bytewebview.monitor.stat.JsPerformanceTimingStat;
import com.bytedance.bytewebview.monitor.stat.LoadingTimeStat;
import com.bytedance.bytewebview.monitor.stat.PageLoadResultStat;
import com.bytedance.bytewebview.monitor.stat.PageStayTimeStat;
import com.bytedance.bytewebview.monitor.stat.ResLoadErrorStat;
import com.bytedance.bytewebview.monitor.stat.UsageStat;
import com.bytedance.bytewebview.monitor.stat.BlankScreenStat;
import com.bytedance.bytewebview.util.UrlUtils;

public class WebViewMonitor implements StatContext {

    /**
     * Built once in the static block; it defines a global result whose dom_ready is domComplete
     * minus domInteractive from window.performance.timing.
     */
    private static final String timingScript;
    /**
     * Registration order is the order in which every callback reaches the stats.
     */
    private final ArrayList<MonitorFeature> features = new ArrayList<>();
    /**
     * Replaced on each later tracked page, so a stat holding the previous object would miss the
     * new values.
     */
    WebViewMetrics metrics = new WebViewMetrics();
    /**
     * new Handler() binds to the Looper of the thread that builds the monitor, so that thread
     * needs one; the timeout task runs there.
     */
    final Handler handler = new Handler();
    /**
     * Weak, so the monitor does not keep the WebView from being collected.
     */
    WeakReference<WebView> webViewRef;
    /**
     * Off by default; while false, every hook except onPageCommitVisible returns at once.
     */
    private boolean enabled = false;

    int pendingCount;
    private MonitorSettings settings;
    int maxRetries;

    /**
     * Posted 3 s after each onPageStarted and cancelled by onPageFinished or onDomReady.
     */
    private final Runnable timeoutTask = new PageFinishedTimeoutChecker(this);
    /**
     * True once finishPage has produced its outcome for the current page; cleared in
     * onPageStarted.
     */
    private boolean handled;

    static {
        StringBuilder sb = new StringBuilder();
        sb.append("javascript:");
        sb.append("var result = {};");
        sb.append("var timing = window.performance && window.performance.timing;");
        sb.append("result.dom_ready = timing.domComplete - timing.domInteractive;");
        timingScript = sb.toString();
    }

    public WebViewMonitor(WebView webView) {
        webViewRef = new WeakReference<>(webView);
    }

    @Override
    public MonitorSettings getSettings() {
        return settings;
    }

    public final void setProgress(int progress) {
        if (!enabled) {
            return;
        }
        this.metrics.progress = progress;
    }

    /**
     * Delivers one outcome per page. A main-frame flag gives onMainFrameError; otherwise a
     * timeout, or a call that did not come from onPageFinished, marks the page complete and gives
     * onLoadComplete; a plain onPageFinished gives onPageDraw. For example, onDomReady calls
     * finishLoad(webView, true), so with no main-frame error the stats get onLoadComplete.
     */
    private void finishPage(WebView webView, boolean isTimedOut, boolean fromPageFinished) {
        if (!enabled) {
            return;
        }
        if (handled) {
            return;
        }
        handled = true;
        if (metrics.mainFrame) {
            for (MonitorFeature feature : features) {
                if (feature.isEnabled()) {
                    feature.onMainFrameError(metrics, webView);
                }
            }
        } else if (isTimedOut || !fromPageFinished) {
            metrics.pageCompleted = true;
            for (MonitorFeature feature : features) {
                if (feature.isEnabled()) {
                    feature.onLoadComplete(metrics, webView);
                }
            }
        } else {
            for (MonitorFeature feature : features) {
                if (feature.isEnabled()) {
                    feature.onPageDraw(metrics, webView);
                }
            }
        }
    }

    /**
     * Records the time even while disabled, since there is no enabled check here.
     */
    public final void onPageCommitVisible(WebView webView) {
        this.metrics.pageVisibleTime = SystemClock.uptimeMillis();
    }

    /**
     * The finish time is recorded, the timeout cancelled, and onPageFinish sent on every call,
     * even when finishPage already ran for this page.
     */
    public final void onPageFinished(WebView webView) {
        if (!enabled) {
            return;
        }

        this.metrics.pageFinishTime = SystemClock.uptimeMillis();
        handler.removeCallbacks(timeoutTask);
        if (!handled) {
            finishPage(webView, false, true);
        }

        for (MonitorFeature feature : features) {
            if (feature.isEnabled()) {
                feature.onPageFinish(metrics, webView);
            }
        }
    }

    /**
     * Runs the timing script, then evaluates result and hands it to DomReadyCallback together with
     * the WebView.
     */
    void injectTimingScript(WebView webView) {
        if (!enabled) {
            return;
        }

        // evaluateJavascript only exists from KitKat, so older devices skip the measurement.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT || webView == null) {
            return;
        }

        try {
            // The script has to run first because it is what declares result.
            webView.evaluateJavascript(timingScript, null);
            webView.evaluateJavascript("javascript:result",
                    new DomReadyCallback(this, webView));

        } catch (Exception e) {
            BwLogger.warn("bw_WebViewMonitor", "injectJsToTestPageFinish, e = " + e);
        }
    }

    public void onReceivedError(WebView webView, int errorCode, String failingUrl) {
        if (!enabled) {
            return;
        }
        // Failures that UrlUtils.isHttpUrl rejects are ignored.
        if (!UrlUtils.isHttpUrl(failingUrl)) {
            return;
        }

        this.metrics.errorType = -1;
        this.metrics.errorCode = errorCode;
        this.metrics.errorUrl = failingUrl;
        notifyLoadError(webView);
    }

    public void onReceivedSslError(WebView webView, SslError sslError) {
        if (!enabled) {
            return;
        }
        if (sslError == null) {
            return;
        }

        // The code is the primary SSL error and the detail is the error's text form.
        this.metrics.errorType = -3;
        this.metrics.errorCode = sslError.getPrimaryError();
        this.metrics.errorUrl = sslError.getUrl();
        this.metrics.errorDetail = sslError.toString();

        notifyLoadError(webView);
    }

    public void onReceivedResourceError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        if (!enabled) {
            return;
        }

        Uri url = null;
        if (webResourceRequest != null) {
            url = webResourceRequest.getUrl();
        }
        if (url == null || !UrlUtils.isHttpUrl(url.toString())) {
            return;
        }

        this.metrics.errorType = -1;
        // mainFrame keeps the request's flag even when the URL differs from currentUrl, so a later
        // finishPage takes the main-frame branch.
        this.metrics.mainFrame = webResourceRequest.isForMainFrame();
        this.metrics.errorUrl = url.toString();
        this.metrics.errorCode = webResourceError != null ? webResourceError.getErrorCode() : 0;

        notifyLoadError(webView);
    }

    /**
     * There is no HTTP-scheme check here; the response status code is recorded, or 0 when there is
     * no response.
     */
    public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
        if (!enabled) {
            return;
        }
        if (webResourceRequest == null || webResourceRequest.getUrl() == null) {
            return;
        }

        this.metrics.errorType = -2;
        this.metrics.mainFrame = webResourceRequest.isForMainFrame();
        this.metrics.errorUrl = webResourceRequest.getUrl().toString();
        this.metrics.errorCode = webResourceResponse != null ? webResourceResponse.getStatusCode() : 0;

        notifyLoadError(webView);
    }

    /**
     * An error on the current URL finishes the load as a main frame error;
     * any other error is counted and passed on to the features.
     */
    private void notifyLoadError(WebView webView) {
        if (!enabled) {
            return;
        }

        // 0 means no error was recorded, so there is nothing to report.
        if (this.metrics.errorType == 0) {
            return;
        }

        // An error on the page's current URL marks the main frame and finishes the load, giving
        // onMainFrameError unless the page is already handled. An error on any other URL, such as
        // a sub-resource, raises retryCount and goes to onLoadError.
        if (TextUtils.equals(this.metrics.errorUrl, this.metrics.currentUrl)) {
            this.metrics.mainFrame = true;
            finishLoad(webView, true);
        } else {
            this.metrics.retryCount++;
            for (MonitorFeature feature : features) {
                if (feature.isEnabled()) {
                    feature.onLoadError(metrics, webView, metrics.errorUrl);
                }
            }
        }
    }

    /**
     * URLs that isHttpUrl accepts are never ignored; others are ignored only when equal to
     * "about:blank" or starting with "javascript" in any letter case, so "JavaScript:void(0)" is
     * ignored. The length check keeps substring(0, 10) from throwing on short strings.
     */
    private static boolean isIgnoredUrl(String url) {
        if (UrlUtils.isHttpUrl(url)) {
            return false;
        } else {
            return "about:blank".equals(url) ||
                    (url != null && url.length() > 9 && url.substring(0, 10).equalsIgnoreCase("javascript"));
        }
    }

    /**
     * Starts tracking a page; an ignored URL leaves the previous page's state untouched.
     */
    public final void onPageStarted(WebView webView, String url) {
        if (!enabled) {
            return;
        }

        if (isIgnoredUrl(url)) {
            return;
        }

        // The first tracked page registers the stats. Later pages reuse them but get fresh metrics.
        // Every tracked page gets a cleared handled flag.
        if (features.isEmpty()) {
            // While the list is still empty, for example when no stat is enabled, this branch runs
            // again on the next page and the metrics object is kept rather than replaced.
            registerFeatures();
            handled = false;
        } else {
            BwLogger.info("bw_WebViewMonitor", "onLoadUrl more than one time!");
            handled = false;
            metrics = new WebViewMetrics();
        }

        this.metrics.loadUrl = url;
        this.metrics.currentUrl = url;
        this.metrics.loadStartTime = SystemClock.uptimeMillis();
        for (MonitorFeature feature : features) {
            if (feature.isEnabled()) {
                feature.onLoadUrl(metrics, webView);
            }
        }

        // Removing first keeps only one pending timeout, so a repeated start restarts the 3000 ms
        // window.
        handler.removeCallbacks(timeoutTask);
        handler.postDelayed(timeoutTask, 3000L);
    }

    /**
     * Each stat joins only if its static isStatEnabled is true at this moment; UsageStat is the
     * only one built without this context.
     */
    private void registerFeatures() {
        if (LoadingTimeStat.isStatEnabled()) {
            features.add(new LoadingTimeStat(this));
        }

        if (PageLoadResultStat.isStatEnabled()) {
            features.add(new PageLoadResultStat(this));
        }

        if (ResLoadErrorStat.isStatEnabled()) {
            features.add(new ResLoadErrorStat(this));
        }

        if (BlankScreenStat.isStatEnabled()) {
            features.add(new BlankScreenStat(this));
        }

        if (JsPerformanceTimingStat.isStatEnabled()) {
            features.add(new JsPerformanceTimingStat(this));
        }

        if (PageStayTimeStat.isStatEnabled()) {
            features.add(new PageStayTimeStat(this));
        }

        if (UsageStat.isStatEnabled()) {
            features.add(new UsageStat());
        }
    }

    public final void onVisibilityChanged(WebView webView, boolean isVisible) {
        if (!enabled) {
            return;
        }
        for (MonitorFeature feature : features) {
            if (feature.isEnabled()) {
                feature.onVisibilityChanged(metrics, webView, isVisible);
            }
        }
    }

    /**
     * Stats read this back through getSettings on each report and isEnabled check, so a change
     * applies right away.
     */
    public void setSettings(MonitorSettings settings) {
        this.settings = settings;
    }

    public final void onJsError(String detail) {
        if (!enabled) {
            return;
        }
        metrics.jsErrorCount++;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public WebViewMetrics getMetrics() {
        return metrics;
    }

    public final void onResourceError(String detail) {
        if (!enabled) {
            return;
        }
        metrics.resourceErrorCount++;
    }

    /**
     * currentUrl follows every call, while contentStartTime keeps the first one.
     */
    public final void onContentStart(WebView webView, String url) {
        if (!enabled) {
            return;
        }
        this.metrics.currentUrl = url;
        if (metrics.contentStartTime == 0) {
            metrics.contentStartTime = SystemClock.uptimeMillis();
        }
    }

    public final void onResourcesLoaded() {
        if (!enabled) {
            return;
        }
        if (metrics.resourcesLoadedTime == 0) {
            metrics.resourcesLoadedTime = SystemClock.uptimeMillis();
        }
    }

    public final void onHttpError(String detail) {
        if (!enabled) {
            return;
        }
        metrics.httpErrorCount++;
    }

    /**
     * Only the first non-ignored call records domReadyTime and finishes the load, which gives
     * onLoadComplete unless a main-frame error came first.
     */
    public final void onDomReady(WebView webView, String url) {
        if (!enabled) {
            return;
        }
        if (this.metrics.domReadyTime == 0 && !isIgnoredUrl(url)) {
            this.metrics.currentUrl = url;
            this.metrics.domReadyTime = SystemClock.uptimeMillis();
            finishLoad(webView, true);
        }
        // The timeout is cancelled even for ignored or repeated calls.
        handler.removeCallbacks(timeoutTask);
    }

    /**
     * Always passes fromPageFinished as false, so without a main-frame error the outcome is
     * onLoadComplete rather than onPageDraw.
     */
    void finishLoad(WebView webView, boolean isTimedOut) {
        if (!enabled) {
            return;
        }
        finishPage(webView, isTimedOut, false);
    }

    public final void onSslError(String detail) {
        if (!enabled) {
            return;
        }
        metrics.sslErrorCount++;
    }
}
