/*
 * Relays a submitted VR id from the preview page to the business ViewModel as a VrSubmitted event,
 * so handling of the submission runs in the ViewModel rather than in this callback.
 */
package com.f101.vrlite.biz.capture.view;

import com.f101.vrlite.base.components.mvi.ViewEvent;
import com.f101.vrlite.biz.capture.contract.BusinessContract;
import com.f101.vrlite.biz.capture.jsb.VrSubmittedMethod;
import kotlin.jvm.internal.Intrinsics;

public final class VrSubmittedCallback implements VrSubmittedMethod.VrSubmittedListener {
  final VrPreviewActivity activity;

  VrSubmittedCallback(VrPreviewActivity paramVrPreviewActivity) {
    activity = paramVrPreviewActivity;
  }

  @Override
  public void onSubmitted(String vrId) {
    // A null id throws here, before any event is sent.
    Intrinsics.checkNotNullParameter(vrId, "vrId");
    VrPreviewActivity.getBusinessViewModelOf(activity)
        .sendEvent( new BusinessContract.BusinessEvent.VrSubmitted(vrId));
  }
}
