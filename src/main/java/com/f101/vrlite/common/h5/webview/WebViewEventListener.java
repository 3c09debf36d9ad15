/*
 * Callback contract for page start, page finish and load errors of a WebViewContainer, and each
 * call names the container it came from.
 */
package com.f101.vrlite.common.h5.webview;

import android.graphics.Bitmap;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;

import com.bytedance.bytewebview.WebViewContainer;

public interface WebViewEventListener {
    void onPageStarted(WebViewContainer webViewContainer, String url, Bitmap icon);

    void onPageFinished(WebViewContainer webViewContainer, String url);

    void onReceivedError(
            WebViewContainer webViewContainer,
            WebResourceRequest request,
            WebResourceError error);
}
