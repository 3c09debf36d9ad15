package com.f101.vrlite.biz.capture.view;

import android.graphics.Bitmap;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;

import com.f101.vrlite.common.h5.listener.WebViewEventListener;
import kotlin.jvm.internal.Intrinsics;

/**
 * Page start, finish and error events cause no action in this listener. Load failures are not
 * surfaced to the user here.
 */
public final class WebViewCallbackAdapter implements WebViewEventListener {
  WebViewCallbackAdapter() {
  }

  @Override
  public void onReceivedError(com.bytedance.bytewebview.d_2 view, WebResourceRequest request,
      WebResourceError error) {
  }

  @Override
  public void onPageFinished(com.bytedance.bytewebview.d_2 paramWebviewContainer, String paramString) {
    Intrinsics.e(paramWebviewContainer, "view");
    Intrinsics.e(paramString, "url");
  }

  @Override
  public void onPageStarted(com.bytedance.bytewebview.d_2 paramWebviewContainer, String paramString,
      Bitmap paramBitmap) {
    Intrinsics.e(paramWebviewContainer, "view");
    Intrinsics.e(paramString, "url");
  }
}
