// Stands for ByteWebView's InnerWebView (SDK piece no registry serves): the platform WebView the
// pool hands out. It feeds page events to its WebViewMonitor, serves resources from the preload
// cache through ByteWebViewManager (after the offline packages) while interception is on, and
// passes page and view events on to the WebViewContainer container that hosts it.
package com.bytedance.bytewebview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.http.SslError;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bytedance.bytewebview.manager.ByteWebViewManager;
import com.bytedance.bytewebview.monitor.MonitorSettings;
import com.bytedance.bytewebview.monitor.WebViewMetrics;
import com.bytedance.bytewebview.monitor.WebViewMonitor;
import com.bytedance.bytewebview.offline.OfflineManager;
import com.bytedance.news.cache.api.ISourceData;

public class InnerWebView extends WebView {
    private static int sInstanceCount;

    private final WebViewMonitor monitor;
    private boolean enableIntercept;
    private WebViewClient webViewClient;
    private WebChromeClient webChromeClient;

    public InnerWebView(Context context) {
        super(context);
        sInstanceCount++;
        monitor = new WebViewMonitor(this);
        monitor.setEnabled(true);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        super.setWebViewClient(new ClientBridge());
        super.setWebChromeClient(new ChromeBridge());
    }

    public static InnerWebView newInstance(Context context) {
        return new InnerWebView(context);
    }

    public static int getsInstanceCount() {
        return sInstanceCount;
    }

    public WebViewMetrics getStatInfo() {
        return monitor.getMetrics();
    }

    public WebViewMonitor getMonitor() {
        return monitor;
    }

    public MonitorSettings getMonitorConfig() {
        return monitor.getSettings();
    }

    public void setMonitorConfig(MonitorSettings settings) {
        monitor.setSettings(settings);
    }

    public void setEnableIntercept(boolean enable) {
        this.enableIntercept = enable;
    }

    /** Kept as a fallback; the bridge client installed on the platform view calls it. */
    @Override
    public void setWebViewClient(WebViewClient client) {
        // Unlike android.webkit.WebView, this does not install the client on the platform view,
        // which keeps the ClientBridge set in the constructor; the client is only recorded for
        // ClientBridge to fall back on when no WebViewContainer client is present. As a result,
        // WebView.getWebViewClient() (API 26 and later) returns the bridge, not this client;
        // getWebViewClientCompat() returns this client.
        this.webViewClient = client;
    }

    @Override
    public void setWebChromeClient(WebChromeClient client) {
        // Unlike android.webkit.WebView, the chrome client is only recorded here and never
        // installed, so the platform keeps ChromeBridge. ChromeBridge calls this client only when
        // the container has no chrome client of its own, or for console messages.
        // WebView.getWebChromeClient() (API 26 and later) returns the bridge.
        this.webChromeClient = client;
    }

    public WebViewClient getWebViewClientCompat() {
        return webViewClient;
    }

    public WebChromeClient getWebChromeClientCompat() {
        return webChromeClient;
    }

    @Override
    public void destroy() {
        sInstanceCount--;
        super.destroy();
    }

    private WebViewContainer container() {
        return getParent() instanceof WebViewContainer ? (WebViewContainer) getParent() : null;
    }

    private CallbackWebViewClient containerClient() {
        WebViewContainer c = container();
        return c != null ? c.getWebViewClient() : null;
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        monitor.onVisibilityChanged(this, visibility == View.VISIBLE);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        WebViewContainer c = container();
        if (c != null) {
            c.onScrollOffsetChanged(oldl, oldt, l - oldl, t - oldt);
        }
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        WebViewContainer c = container();
        if (c != null) {
            c.onWebOverScroll(scrollX, scrollY, clampedX, clampedY);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        WebViewContainer c = container();
        if (c != null) {
            c.drawWebContent(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        WebViewContainer c = container();
        return (c != null && c.onWebTouchEvent(event)) || super.onTouchEvent(event);
    }

    private class ClientBridge extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            monitor.onPageStarted(view, url);
            CallbackWebViewClient c = containerClient();
            if (c != null) {
                c.onPageStarted(container(), url, favicon);
            } else if (webViewClient != null) {
                webViewClient.onPageStarted(view, url, favicon);
            }
        }

        @Override
        public void onPageCommitVisible(WebView view, String url) {
            monitor.onContentStart(view, url);
            monitor.onPageCommitVisible(view);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            monitor.onPageFinished(view);
            CallbackWebViewClient c = containerClient();
            if (c != null) {
                c.onPageFinished(container(), url);
            } else if (webViewClient != null) {
                webViewClient.onPageFinished(view, url);
            }
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            CallbackWebViewClient c = containerClient();
            if (c != null) {
                c.onLoadResource(container(), url);
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            monitor.onReceivedResourceError(view, request, error);
            CallbackWebViewClient c = containerClient();
            if (c != null) {
                c.onMainFrameError(container(), request, error);
            } else if (webViewClient != null) {
                webViewClient.onReceivedError(view, request, error);
            }
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse response) {
            monitor.onReceivedHttpError(view, request, response);
            CallbackWebViewClient c = containerClient();
            if (c != null) {
                c.onReceivedHttpResponse(container(), request, response);
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            monitor.onReceivedSslError(view, error);
            CallbackWebViewClient c = containerClient();
            if (c != null) {
                c.onReceivedSslError(container(), handler, error);
            } else {
                handler.cancel();
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            CallbackWebViewClient c = containerClient();
            if (c != null) {
                return c.shouldOverrideRequest(container(), request);
            }
            return webViewClient != null && webViewClient.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            if (enableIntercept) {
                WebResourceResponse offline = OfflineManager.getInstance().interceptRequest(request.getUrl().toString());
                if (offline != null) {
                    return offline;
                }
                ByteWebViewManager manager = ByteWebViewManager.getInstance();
                ISourceData source = manager.getInterceptor(request.getUrl().toString());
                if (source != null) {
                    WebResourceResponse response = manager.interceptRequest(source);
                    if (response != null) {
                        return response;
                    }
                }
            }
            CallbackWebViewClient c = containerClient();
            return c != null ? c.shouldInterceptRequest(container(), request) : null;
        }
    }

    private class ChromeBridge extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            monitor.setProgress(newProgress);
            WebViewContainer c = container();
            if (c != null && c.getWebChromeClient() != null) {
                c.getWebChromeClient().onProgressChanged(c, newProgress);
            } else if (webChromeClient != null) {
                webChromeClient.onProgressChanged(view, newProgress);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            monitor.onResourcesLoaded();
            WebViewContainer c = container();
            if (c != null && c.getWebChromeClient() != null) {
                c.getWebChromeClient().onReceivedTitle(c, title);
            } else if (webChromeClient != null) {
                webChromeClient.onReceivedTitle(view, title);
            }
        }

        @Override
        public boolean onConsoleMessage(ConsoleMessage message) {
            if (message.messageLevel() == ConsoleMessage.MessageLevel.ERROR) {
                monitor.onJsError(message.message());
            }
            return webChromeClient != null && webChromeClient.onConsoleMessage(message);
        }
    }
}
