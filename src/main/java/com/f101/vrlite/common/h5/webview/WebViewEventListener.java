package com.f101.vrlite.common.h5.webview;

import android.graphics.Bitmap;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;

import com.bytedance.bytewebview.d_2;

/**
 * Page lifecycle callbacks from a web view container. onReceivedError receives the failing request
 * and its error.
 */
public interface WebViewEventListener {
    void onPageStarted(d_2 webViewContainer, String url, Bitmap icon);

    void onPageFinished(d_2 webViewContainer, String url);

    void onReceivedError(
            d_2 webViewContainer,
            WebResourceRequest request,
            WebResourceError error);
}
