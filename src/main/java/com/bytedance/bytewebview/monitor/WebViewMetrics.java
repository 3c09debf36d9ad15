/*
 * Per-page measurement record: WebViewMonitor fills the package-private fields, and stats read
 * them through the public getters. Times written by WebViewMonitor are SystemClock.uptimeMillis
 * values, and 0 in such a field means the event has not been recorded yet.
 */
package com.bytedance.bytewebview.monitor;

public class WebViewMetrics {

    long navigationStart;
    long loadStartTime;
    /**
     * Set on the first onContentStart only; later calls leave it unchanged.
     */
    long contentStartTime;
    boolean timedOut;
    long domReadyTime;
    long resourcesLoadedTime;
    long pageVisibleTime;
    boolean redirected;
    boolean cached;
    boolean mainFrame;
    /**
     * Set just before the features get onLoadComplete.
     */
    boolean pageCompleted;
    int progress;
    int resourceErrorCount;
    int httpErrorCount;
    int sslErrorCount;
    int jsErrorCount;
    /**
     * -1 for received or resource errors, -2 for HTTP errors, -3 for SSL errors; 0 means no error
     * has been recorded.
     */
    int errorType;
    /**
     * Null until one of the error hooks stores a code.
     */
    Integer errorCode;
    String errorDetail;
    String errorUrl;
    /**
     * Starts as the load URL and follows onContentStart and onDomReady; an error on this URL
     * counts as a main frame failure.
     */
    String currentUrl;
    String loadUrl;
    /**
     * Counts load errors on URLs other than currentUrl.
     */
    int retryCount;
    long pageFinishTime;

    /**
     * Package-private, so instances come only from this package, such as WebViewMonitor.
     */
    WebViewMetrics() {
    }

    public long getNavigationStart() {
        return navigationStart;
    }

    public void setNavigationStart(long navigationStart) {
        this.navigationStart = navigationStart;
    }

    public void setCached(boolean cached) {
        this.cached = cached;
    }

    public long getPageVisibleTime() {
        return pageVisibleTime;
    }

    public void setTimedOut(boolean timedOut) {
        this.timedOut = timedOut;
    }

    public long getPageFinishTime() {
        return pageFinishTime;
    }

    public boolean isCached() {
        return cached;
    }

    public boolean isTimedOut() {
        return timedOut;
    }

    public String getLoadUrl() {
        return loadUrl;
    }

    public String getCurrentUrl() {
        return currentUrl;
    }

    public long getLoadStartTime() {
        return loadStartTime;
    }

    public long getContentStartTime() {
        return contentStartTime;
    }

    public long getDomReadyTime() {
        return domReadyTime;
    }

    public long getResourcesLoadedTime() {
        return resourcesLoadedTime;
    }

    public boolean isRedirected() {
        return redirected;
    }

    public int getJsErrorCount() {
        return jsErrorCount;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public int getErrorType() {
        return errorType;
    }

    public Integer getErrorCode() {
        return errorCode;
    }

    public String getErrorDetail() {
        return errorDetail;
    }

    public String getErrorUrl() {
        return errorUrl;
    }

    public boolean isMainFrame() {
        return mainFrame;
    }

    public boolean isPageCompleted() {
        return pageCompleted;
    }

    public int getResourceErrorCount() {
        return resourceErrorCount;
    }

    public int getHttpErrorCount() {
        return httpErrorCount;
    }

    public int getSslErrorCount() {
        return sslErrorCount;
    }
}
