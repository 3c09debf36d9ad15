/*
 * Base callback class whose methods mirror WebViewClient hooks but take the WebViewContainer as
 * their first argument; subclasses override the ones they need. Most defaults do nothing or return
 * false or null. The defaults that receive a handler or response object act on it: certificate,
 * HTTP auth and SSL-error requests are cancelled, and Safe Browsing hits show a warning page. The
 * request-based methods (shouldOverrideRequest, shouldInterceptRequest, onMainFrameError) turn the
 * request into a URL string or error fields and call the older URL-based methods, so overriding
 * either form takes effect.
 */
package com.bytedance.bytewebview;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Message;
import android.view.KeyEvent;
import android.webkit.ClientCertRequest;
import android.webkit.HttpAuthHandler;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SafeBrowsingResponse;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

public class CallbackWebViewClient {
    public CallbackWebViewClient() {
    }

    public void onScaleChanged(WebViewContainer webView, float oldScale, float newScale) {
    }

    @Deprecated
    public void onReceivedError(WebViewContainer webView, int errorCode, String message, String failingUrl) {
    }

    @Deprecated
    public void onFormResubmission(WebViewContainer webView, Message message, Message secondMessage) {
        // Only the first message is sent to its target; the second is never touched by this
        // default.
        message.sendToTarget();
    }

    public void onReceivedClientCertRequest(WebViewContainer webView, ClientCertRequest request) {
        // Declining the request means the load continues without presenting a client certificate.
        request.cancel();
    }

    public void onReceivedHttpAuthRequest(WebViewContainer webView, HttpAuthHandler handler, String host, String realm) {
        // Cancelling the handler refuses the credentials prompt instead of answering it.
        handler.cancel();
    }

    public void onReceivedSslError(WebViewContainer webView, SslErrorHandler handler, SslError sslError) {
        // Cancelling aborts the load on any certificate error rather than proceeding past it.
        handler.cancel();
    }

    public void onSafeBrowsingHit(WebViewContainer webView, WebResourceRequest request, int threatType, SafeBrowsingResponse safeBrowsingResponse) {
        // Passing true to showInterstitial shows the platform warning page with its reporting
        // option.
        safeBrowsingResponse.showInterstitial(true);
    }

    // Only main-frame failures are forwarded to the legacy error callback.
    public void onMainFrameError(WebViewContainer webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        if (webResourceRequest.isForMainFrame()) {
            // The description is a CharSequence and the URL a Uri, so both are converted to
            // strings for the legacy signature.
            onReceivedError(webView, webResourceError.getErrorCode(), webResourceError.getDescription().toString(), webResourceRequest.getUrl().toString());
        }
    }

    public void onReceivedHttpResponse(WebViewContainer webView, WebResourceRequest request, WebResourceResponse response) {
    }

    public void onPageStarted(WebViewContainer webView, String url, Bitmap bitmap) {
    }

    public void onReceivedLoginRequest(WebViewContainer webView, String realm, String account, String args) {
    }

    public void onDoUpdateVisitedHistory(WebViewContainer webView, String url, boolean isReload) {
    }

    public boolean shouldOverrideKeyEvent(WebViewContainer webView, KeyEvent keyEvent) {
        return false;
    }

    public boolean onRenderProcessGone(WebViewContainer webView, RenderProcessGoneDetail rendererDetail) {
        return false;
    }

    public boolean shouldOverrideRequest(WebViewContainer webView, WebResourceRequest webResourceRequest) {
        // The request is reduced to its URL string; with the default false from
        // shouldOverrideUrlLoading, the WebView loads the URL itself.
        return shouldOverrideUrlLoading(webView, webResourceRequest.getUrl().toString());
    }

    public boolean shouldOverrideUrlLoading(WebViewContainer webView, String url) {
        return false;
    }

    public WebResourceResponse shouldInterceptRequest(WebViewContainer webView, WebResourceRequest request) {
        // The default null from shouldInterceptRequestUrl means no substitute response, so the
        // resource is fetched normally.
        return shouldInterceptRequestUrl(webView, request.getUrl().toString());
    }

    @Deprecated
    public WebResourceResponse shouldInterceptRequestUrl(WebViewContainer webView, String url) {
        return null;
    }

    public void onCreateWindow(WebViewContainer webView, Message message, Message secondMessage) {
        // As in onFormResubmission, only the first message is dispatched by default.
        message.sendToTarget();
    }

    public void onUnhandledKeyEvent(WebViewContainer webView, KeyEvent keyEvent) {
    }

    public void onLoadResource(WebViewContainer webView, String url) {
    }

    public void onPageFinished(WebViewContainer webView, String url) {
    }
}
