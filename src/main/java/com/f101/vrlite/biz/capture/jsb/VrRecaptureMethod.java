/*
 * Bridge method for the JS call vr.recapture, which stops an ongoing recording on the preview
 * screen. It checks the owner activity's RecordingControl and calls stop() only when that control
 * is currently recording. It then reports success with a new result model; every other case
 * completes with code 0 and a message.
 */
package com.f101.vrlite.biz.capture.jsb;

import android.app.Activity;

import com.bytedance.sdk.xbridge.cn.registry.core.BridgeContext;
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.CompletionBlock;
import com.bytedance.sdk.xbridge.cn.registry.core.model.idl.XBaseParamModel;
import com.bytedance.sdk.xbridge.cn.registry.core.utils.ModelFactory;
import com.f101.vrlite.biz.capture.view.VrPreviewActivity;
import com.ss.android.agilelogger.ALog;

public final class VrRecaptureMethod extends AbsVrRecaptureMethodIDL {

    /**
     * Fails with code 0 when there is no activity, when it is not a VrPreviewActivity, or when its
     * capture handler is missing or not recording. Only a recording handler reaches stop(), and
     * the call then succeeds.
     */
    public void handleRecapture(BridgeContext bridgeContext, VrRecaptureParamModel vrRecaptureParamModel, CompletionBlock<VrRecaptureResultModel> completionBlock) {
        ALog.i("VrLite.cap.jsb", "[Js]:vr.recapture");
        if (bridgeContext.getOwnerActivity() == null) {
            // The trailing 4 and null are the Kotlin default-argument mask and marker. Bit 4
            // leaves the third argument, the data model, at its default.
            CompletionBlock.Companion.complete$default(completionBlock, 0, "Activity为空", null, 4, null);
            return;
        }
        Activity currentActivity = bridgeContext.getOwnerActivity();
        VrPreviewActivity vrPreviewActivity = null;
        VrPreviewActivity currentPreviewActivity = currentActivity instanceof VrPreviewActivity ? (VrPreviewActivity) currentActivity : null;
        boolean canRecapture = false;
        if (currentPreviewActivity != null) {
            RecordingControl handler = currentPreviewActivity.getCaptureJsbHandler();
            if (handler != null && handler.isRecording()) {
                canRecapture = true;
            }
        }
        if (!canRecapture) {
            CompletionBlock.Companion.complete$default(completionBlock, 0, "canEdit or captureParams为空", null, 4, null);
            return;
        }
        // The activity is read and cast a second time for the stop call. The checks above have
        // already required a VrPreviewActivity with a recording handler.
        Activity activity = bridgeContext.getOwnerActivity();
        if (activity instanceof VrPreviewActivity) {
            vrPreviewActivity = (VrPreviewActivity) activity;
        }
        if (vrPreviewActivity != null) {
            RecordingControl recordingControl = vrPreviewActivity.getCaptureJsbHandler();
            if (recordingControl != null) {
                recordingControl.stop();
            }
        }
        // Mask 2 leaves the message argument at its default, so success carries only a result
        // model freshly built by ModelFactory.
        CompletionBlock.Companion.complete$default(completionBlock, ModelFactory.createModel(VrRecaptureResultModel.class), null, 2, null);
    }

    @Override
    public void handle(BridgeContext bridgeContext, XBaseParamModel xBaseParamModel, CompletionBlock completionBlock) {
        // The cast assumes the bridge passes a VrRecaptureParamModel.
        handleRecapture(bridgeContext, (VrRecaptureParamModel) xBaseParamModel, completionBlock);
    }
}
