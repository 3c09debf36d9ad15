/*
 * Creates a new FloatingMenuPopup bound to the preview activity each time it is invoked, letting
 * the activity build the popup lazily.
 */
package com.f101.vrlite.biz.capture.view;

import com.f101.vrlite.biz.capture.ui.FloatingMenuPopup;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class FloatingMenuPopupProvider extends Lambda implements Function0 {
  final VrPreviewActivity activity;

  FloatingMenuPopupProvider(VrPreviewActivity paramVrPreviewActivity) {
    super(0);
    activity = paramVrPreviewActivity;
  }

  public final FloatingMenuPopup createMenuPopup() {
    // No instance is kept here, so repeated invocations return distinct popups.
    return new FloatingMenuPopup(activity);
  }

  @Override
  public Object invoke() {
    return createMenuPopup();
  }
}
