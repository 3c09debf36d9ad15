/*
 * Answers recording-control calls from the preview page for the preview activity. stop either
 * opens the capture screen with the activity's trace and capture parameters, or tells the user
 * that no local capture data exists to edit.
 */
package com.f101.vrlite.biz.capture.view;


import com.bytedance.router.SmartRoute;
import com.bytedance.router.SmartRouter;
import com.f100.android.event_trace.TraceParamsFiller;
import com.f101.vrlite.base.components.eventtrace.TraceRouterKt;
import com.f101.vrlite.biz.capture.jsb.RecordingControl;
import kotlin.jvm.internal.Intrinsics;

public final class CaptureJsbHandler implements RecordingControl {

  final VrPreviewActivity activity;

  CaptureJsbHandler(VrPreviewActivity paramVrPreviewActivity) {
    activity = paramVrPreviewActivity;
  }

  @Override
  public boolean isRecording() {
    return true;
  }

  @Override
  public void stop() {
    // The activity's check picks the branch: when editing is allowed the capture route is built,
    // tagged with trace parameters from the activity, given the capture parameters and opened;
    // otherwise only a toast is shown.
    if (VrPreviewActivity.isShowEditCaptureButton(activity)) {
      SmartRoute route = SmartRouter.buildRoute(activity, "vrlite://capture");
      Intrinsics.checkNotNullExpressionValue(route, "buildRoute(this@VrPrevie…, RouteTable.Capture.URI)");
      TraceRouterKt.attachTrackParams$default(route, (TraceParamsFiller) activity, null, null, 6, null)
          .withParam(VrPreviewActivity.getCaptureParams(activity)).open();
    } else {
      activity.showToast("无法修改拍摄，本地无拍摄数据");
    }
  }
}
