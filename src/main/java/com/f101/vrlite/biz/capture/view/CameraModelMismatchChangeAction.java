/*
 * Handles the positive button of the camera model mismatch alert. In order, it resets the
 * disconnect status in the panorama view model, calls CaptureActivity.updateCameraConnection with
 * false, null and -1F, and dismisses the dialog.
 */
package com.f101.vrlite.biz.capture.view;

import android.content.DialogInterface;

import com.f101.vrlite.base.components.mvi.ViewEvent;
import com.f101.vrlite.biz.capture.contract.PanoramaCameraContract;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class CameraModelMismatchChangeAction extends Lambda implements Function1 {
    /**
     * Activity whose view model and static helpers the click operates on.
     */
    final CaptureActivity activity;

    CameraModelMismatchChangeAction(CaptureActivity captureActivity) {
        super(1);
        this.activity = captureActivity;
    }

    @Override
    public Object invoke(Object value) {
        this.onClick((DialogInterface)value);
        return Unit.INSTANCE;
    }

    public final void onClick(DialogInterface dialog) {
        Intrinsics.checkParameterIsNotNull(dialog, "it");
        CaptureActivity.getPanoramaViewModel(this.activity).sendEvent((new PanoramaCameraContract.PanoramaCameraEvent.ResetDisconnectStatus()));
        // Runs after the reset event has been sent and before the dialog closes; the three literal
        // arguments are passed exactly as they stand.
        CaptureActivity.updateCameraConnection(this.activity, false, null, -1F);
        dialog.dismiss();
    }
}
