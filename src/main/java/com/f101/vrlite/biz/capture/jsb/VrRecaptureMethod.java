package com.f101.vrlite.biz.capture.jsb;

import android.app.Activity;

import com.bytedance.sdk.xbridge.cn.registry.core.b_2;
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.CompletionBlock;
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.XBaseParamModel;
import com.f101.vrlite.biz.capture.view.VrPreviewActivity;
import com.ss.android.agilelogger.ALog;

public final class VrRecaptureMethod extends AbsVrRecaptureMethodIDL {

    /**
     * Fails with code 0 when there is no activity, when it is not a VrPreviewActivity, or when its
     * capture handler is missing or not recording. Only a recording handler reaches stop().
     */
    public void handleRecapture(b_2 bridgeContext, VrRecaptureParamModel vrRecaptureParamModel, CompletionBlock<VrRecaptureResultModel> completionBlock) {
        ALog.i("VrLite.cap.jsb", "[Js]:vr.recapture");
        if (bridgeContext.d() == null) {
            CompletionBlock.a_2.a(completionBlock, 0, "Activity为空", null, 4, null);
            return;
        }
        Activity currentActivity = bridgeContext.d();
        VrPreviewActivity vrPreviewActivity = null;
        VrPreviewActivity vrPreviewActivity2 = currentActivity instanceof VrPreviewActivity ? (VrPreviewActivity) currentActivity : null;
        boolean canRecapture = false;
        if (vrPreviewActivity2 != null) {
            // A null handler counts the same as one that is not recording.
            RecordingControl handler = vrPreviewActivity2.getCaptureJsbHandler();
            if (handler != null && handler.isRecording()) {
                canRecapture = true;
            }
        }
        if (!canRecapture) {
            CompletionBlock.a_2.a(completionBlock, 0, "canEdit or captureParams为空", null, 4, null);
            return;
        }
        Activity activity = bridgeContext.d();
        if (activity instanceof VrPreviewActivity) {
            vrPreviewActivity = (VrPreviewActivity) activity;
        }
        if (vrPreviewActivity != null) {
            RecordingControl recordingControl = vrPreviewActivity.getCaptureJsbHandler();
            if (recordingControl != null) {
                recordingControl.stop();
            }
        }
    }

    @Override
    public void handle(b_2 bridgeContext, XBaseParamModel xBaseParamModel, CompletionBlock completionBlock) {
        // Casts to the specific param model; any other model type throws ClassCastException.
        handleRecapture(bridgeContext, (VrRecaptureParamModel) xBaseParamModel, completionBlock);
    }
}
