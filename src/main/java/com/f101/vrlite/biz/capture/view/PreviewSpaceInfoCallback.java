/*
 * Turns space information reported by the preview page into a project status and pushes it to the
 * preview activity and its ViewModel. The status is stored on the activity first, then sent inside
 * a RefreshData event whose state is a copy of the current ViewModel state.
 */
package com.f101.vrlite.biz.capture.view;

import com.bytedance.rpc.model.spaceInfo;
import com.f101.vrlite.biz.center.api.vrstoremanager.upload.SpaceWorkStatus;
import com.f101.vrlite.base.components.mvi.ViewEvent;
import com.f101.vrlite.biz.capture.contract.VrPreviewContract;
import com.f101.vrlite.biz.capture.jsb.SpaceInfoCallback;
import kotlin.jvm.internal.Intrinsics;

public final class PreviewSpaceInfoCallback implements SpaceInfoCallback {

  final VrPreviewActivity activity;

  PreviewSpaceInfoCallback(VrPreviewActivity paramVrPreviewActivity) {
    this.activity = paramVrPreviewActivity;
  }

  @Override
  public void onSpaceInfo(spaceInfo currentSpaceInfo) {
    Intrinsics.checkNotNullParameter(currentSpaceInfo, "currentSpaceInfo");
    SpaceWorkStatus status = SpaceWorkStatus.Companion.fromSpaceInfo(currentSpaceInfo);
    // The same status object goes into the activity field and into the copied state, so the two
    // stay in step. Mask 23 is 16+4+2+1: the first, second, third and fifth arguments keep their
    // current values and the placeholders passed for them are ignored, while bit value 8 is clear,
    // so the fourth argument takes the new status.
    VrPreviewActivity.setProjectStatus(activity, status);

    // Mask 23 keeps every field of the current state except the project status
    VrPreviewActivity.getVrPreviewViewModelOf(activity)
        .sendEvent((ViewEvent) new VrPreviewContract.VrPreviewEvent.RefreshData(
            VrPreviewContract.VrPreviewState.copy$default(
                (VrPreviewContract.VrPreviewState) VrPreviewActivity.getVrPreviewViewModelOf(activity)
                    .getState(), 0L, null, null,
                status, null, 23, null)));
  }
}
