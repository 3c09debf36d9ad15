/*
 * Supplies a WebView event listener whose handlers do nothing beyond argument checks. Page start
 * and page finish only reject a null view or url, and loading errors are accepted without any
 * action.
 */
package com.f101.vrlite.biz.capture.view;

import android.graphics.Bitmap;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;

import com.bytedance.bytewebview.WebViewContainer;
import com.f101.vrlite.common.h5.webview.WebViewEventListener;
import kotlin.jvm.internal.Intrinsics;

public final class WebViewCallbackAdapter implements WebViewEventListener {
  WebViewCallbackAdapter() {
  }

  @Override
  public void onReceivedError(WebViewContainer view, WebResourceRequest request,
      WebResourceError error) {
  }

  @Override
  public void onPageFinished(WebViewContainer paramWebviewContainer, String paramString) {
    // These checks throw at once if the view or url is null; otherwise page finish has no effect.
    Intrinsics.checkNotNullParameter(paramWebviewContainer, "view");
    Intrinsics.checkNotNullParameter(paramString, "url");
  }

  @Override
  public void onPageStarted(WebViewContainer paramWebviewContainer, String paramString,
      Bitmap paramBitmap) {
    Intrinsics.checkNotNullParameter(paramWebviewContainer, "view");
    Intrinsics.checkNotNullParameter(paramString, "url");
  }
}
