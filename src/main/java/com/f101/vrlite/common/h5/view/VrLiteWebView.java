package com.f101.vrlite.common.h5.view;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bytedance.bytewebview.WebViewContainer;
import com.bytedance.bytewebview.CallbackWebViewClient;
import androidx.lifecycle.LifecycleOwner;

import com.bytedance.bytewebview.manager.ByteWebViewManager;
import com.bytedance.sdk.bridge.js.JsBridgeManager;
import com.bytedance.sdk.bridge.js.webview.WebViewJsBridge;
import com.bytedance.sdk.xbridge.cn.convert.JsbWebProtocol;
import com.bytedance.sdk.xbridge.cn.convert.WebBridge;
import com.f101.vrlite.common.h5.bridge.WebPageBridgeModule;
import com.f101.vrlite.common.h5.webview.WebViewEventListener;

/**
 * The app's web view: a ByteWebView container whose page events go to the listener set with
 * setWebViewCallback. Pages opened with loadUrlWithEnv carry the app's environment as query
 * parameters. On destroy the inner web view goes back to ByteWebViewManager's pool for reuse.
 */
public class VrLiteWebView extends WebViewContainer {
    static final String POOL_NAME = "ByteWebView_InnerWebView";

    private static int containerCount;

    private WebViewEventListener webViewCallback;
    private WebBridge webBDXBridge;
    private WebPageBridgeModule pageBridgeModule;

    public VrLiteWebView(Context context) {
        super(context);
        setup();
    }

    public VrLiteWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup();
    }

    public VrLiteWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setup();
    }

    private void setup() {
        setWebViewClient(new EventForwarder());
        webBDXBridge = new WebBridge(getContext(), "vrlite_web_" + (++containerCount), getWebView());
        webBDXBridge.registerProtocols(new JsbWebProtocol());
        // The older bridge: this page's close/setTitle/... methods and its JS interface.
        LifecycleOwner owner = getContext() instanceof LifecycleOwner ? (LifecycleOwner) getContext() : null;
        pageBridgeModule = new WebPageBridgeModule(getContext());
        JsBridgeManager.INSTANCE.registerJsBridgeWithWebView(pageBridgeModule, getWebView(), owner);
        JsBridgeManager.INSTANCE.delegateJavaScriptInterface(new WebViewJsBridge(getWebView()), owner);
    }

    @Override
    public void pause() {
        super.pause();
        pageBridgeModule.dispatchVisibility(false);
    }

    @Override
    public void resume() {
        super.resume();
        pageBridgeModule.dispatchVisibility(true);
    }

    /** While the page has swipes disabled, parents may not take its horizontal drags. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (!pageBridgeModule.isSwipeEnabled() && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.dispatchTouchEvent(event);
    }

    /** The page's JS bridge; null after destroyWebView. */
    public WebBridge getWebBDXBridge() {
        return webBDXBridge;
    }

    public void setWebViewCallback(WebViewEventListener listener) {
        this.webViewCallback = listener;
    }

    /** Loads the URL as given. */
    public void loadPage(String url) {
        loadUrl(url);
    }

    /**
     * Loads the URL with device_platform and app_version added, unless the URL already has them.
     */
    public void loadUrlWithEnv(String url) {
        Uri uri = Uri.parse(url);
        Uri.Builder builder = uri.buildUpon();
        if (uri.isHierarchical() && uri.getQueryParameter("device_platform") == null) {
            builder.appendQueryParameter("device_platform", "android");
        }
        String version = appVersion();
        if (uri.isHierarchical() && version != null && uri.getQueryParameter("app_version") == null) {
            builder.appendQueryParameter("app_version", version);
        }
        loadUrl(builder.build().toString());
    }

    private String appVersion() {
        try {
            PackageInfo info = getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0);
            return info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * Hands the inner web view back to the pool, blanked, instead of destroying it; a later
     * VrLiteWebView gets it from ByteWebViewManager.
     */
    @Override
    public void destroyWebView() {
        WebView webView = getWebView();
        if (webView == null) {
            return;
        }
        if (webBDXBridge != null) {
            webBDXBridge.release();
            webBDXBridge = null;
        }
        JsBridgeManager.INSTANCE.unregister(pageBridgeModule);
        webView.stopLoading();
        webView.setWebChromeClient(null);
        // The blank page commits after loadUrl returns; until it has, clearHistory would keep the
        // old page in the list.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                if ("about:blank".equals(url)) {
                    view.clearHistory();
                }
            }
        });
        webView.loadUrl("about:blank");
        removeView(webView);
        ByteWebViewManager.getInstance().registerWebView(POOL_NAME, webView);
    }

    private final class EventForwarder extends CallbackWebViewClient {
        @Override
        public void onPageStarted(WebViewContainer webView, String url, Bitmap bitmap) {
            if (webBDXBridge != null) {
                webBDXBridge.onUrlChanged(url);
            }
            if (webViewCallback != null) {
                webViewCallback.onPageStarted(webView, url, bitmap);
            }
        }

        @Override
        public void onPageFinished(WebViewContainer webView, String url) {
            if (webViewCallback != null) {
                webViewCallback.onPageFinished(webView, url);
            }
        }

        @Override
        public void onMainFrameError(WebViewContainer webView, WebResourceRequest request, WebResourceError error) {
            super.onMainFrameError(webView, request, error);
            if (webViewCallback != null) {
                webViewCallback.onReceivedError(webView, request, error);
            }
        }
    }
}
