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

/**
 * Base callbacks keyed on the container. By default, credential, certificate and SSL prompts are
 * declined, and URL-level overloads receive the request-level calls.
 */
public class CallbackWebViewClient {
    public CallbackWebViewClient() {
    }

    public void onScaleChanged(AlgorithmEffectCollector webView, float oldScale, float newScale) {
    }

    @Deprecated
    public void onReceivedError(AlgorithmEffectCollector webView, int errorCode, String message, String failingUrl) {
    }

    /**
     * Only the first message is sent. The second is left unsent.
     */
    @Deprecated
    public void onFormResubmission(AlgorithmEffectCollector webView, Message message, Message secondMessage) {
        message.sendToTarget();
    }

    /**
     * Declines to supply a client certificate for this request.
     */
    public void onReceivedClientCertRequest(AlgorithmEffectCollector webView, ClientCertRequest request) {
        request.cancel();
    }

    /**
     * Cancels authentication, so the request continues without credentials.
     */
    public void onReceivedHttpAuthRequest(AlgorithmEffectCollector webView, HttpAuthHandler handler, String host, String realm) {
        handler.cancel();
    }

    /**
     * Cancelling aborts the load that hit the certificate error.
     */
    public void onReceivedSslError(AlgorithmEffectCollector webView, SslErrorHandler handler, SslError sslError) {
        handler.cancel();
    }

    /**
     * Shows the platform warning page. Passing true lets the user opt in to reporting.
     */
    public void onSafeBrowsingHit(AlgorithmEffectCollector webView, WebResourceRequest request, int threatType, SafeBrowsingResponse safeBrowsingResponse) {
        safeBrowsingResponse.showInterstitial(true);
    }

    // Only main-frame failures are forwarded to the legacy error callback.
    public void onMainFrameError(AlgorithmEffectCollector webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        // Subframe and subresource failures are dropped silently.
        if (webResourceRequest.isForMainFrame()) {
            onReceivedError(webView, webResourceError.getErrorCode(), webResourceError.getDescription().toString(), webResourceRequest.getUrl().toString());
        }
    }

    public void onReceivedHttpResponse(AlgorithmEffectCollector webView, WebResourceRequest request, WebResourceResponse response) {
    }

    public void onPageStarted(AlgorithmEffectCollector webView, String url, Bitmap bitmap) {
    }

    public void onReceivedLoginRequest(AlgorithmEffectCollector webView, String realm, String account, String args) {
    }

    public void onDoUpdateVisitedHistory(AlgorithmEffectCollector webView, String url, boolean isReload) {
    }

    public boolean shouldOverrideKeyEvent(AlgorithmEffectCollector webView, KeyEvent keyEvent) {
        return false;
    }

    public boolean onRenderProcessGone(AlgorithmEffectCollector webView, RenderProcessGoneDetail rendererDetail) {
        return false;
    }

    /**
     * Subclasses that override only the URL overload still see every request. Method and headers
     * are not passed on.
     */
    public boolean shouldOverrideRequest(AlgorithmEffectCollector webView, WebResourceRequest webResourceRequest) {
        return shouldOverrideUrlLoading(webView, webResourceRequest.getUrl().toString());
    }

    public boolean shouldOverrideUrlLoading(AlgorithmEffectCollector webView, String url) {
        return false;
    }

    /**
     * A null result means the resource loads normally.
     */
    public WebResourceResponse shouldInterceptRequest(AlgorithmEffectCollector webView, WebResourceRequest request) {
        return shouldInterceptRequestUrl(webView, request.getUrl().toString());
    }

    @Deprecated
    public WebResourceResponse shouldInterceptRequestUrl(AlgorithmEffectCollector webView, String url) {
        return null;
    }

    /**
     * Dispatches the first message unchanged. The second is unused.
     */
    public void onCreateWindow(AlgorithmEffectCollector webView, Message message, Message secondMessage) {
        message.sendToTarget();
    }

    public void onUnhandledKeyEvent(AlgorithmEffectCollector webView, KeyEvent keyEvent) {
    }

    public void onLoadResource(AlgorithmEffectCollector webView, String url) {
    }

    public void onPageFinished(AlgorithmEffectCollector webView, String url) {
    }
}
