/*
 * Reacts to each value from a flow by reloading the preview page URL into the activity's cached
 * web view. The emitted boolean is unboxed and passed along, but the reload runs for true and
 * false alike, and each emission ends with Unit.
 */
package com.f101.vrlite.biz.capture.view;

import com.f101.vrlite.biz.capture.R;
import com.f101.vrlite.common.h5.view.VrLiteWebView;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.FlowCollector;

final class WebViewRefreshCollector<T> implements FlowCollector {
  final VrPreviewActivity activity;

  WebViewRefreshCollector(VrPreviewActivity paramVrPreviewActivity) {
    activity = paramVrPreviewActivity;
  }

  public final Object applyWebViewSetting(boolean enabled, Continuation<? super Unit> continuation) {
    // When no cached web view is found, nothing is loaded and the emission is simply consumed; a
    // view of another type would make the cast throw ClassCastException.
    Object object = (VrLiteWebView) activity.findCachedView(R.id.webView);
    if (object != null) {
      VrLiteWebView vrLiteWebView = (VrLiteWebView) object;
      vrLiteWebView.loadPage(VrPreviewActivity.getPreviewUrl(activity));
      object = Unit.INSTANCE;
    } else {
      object = null;
    }
    if (object == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
      return object;
    }
    return Unit.INSTANCE;
  }

  @Override
  public Object emit(Object value, Continuation continuation) {
    return applyWebViewSetting(((Boolean) value).booleanValue(), continuation);
  }
}
