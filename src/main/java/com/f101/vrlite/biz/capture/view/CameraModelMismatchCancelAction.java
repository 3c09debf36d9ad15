/*
 * Handles the negative button of the camera model mismatch alert. It sends a ResetDisconnectStatus
 * event to the activity's panorama view model and then dismisses the dialog.
 */
package com.f101.vrlite.biz.capture.view;

import android.content.DialogInterface;

import com.f101.vrlite.base.components.mvi.ViewEvent;
import com.f101.vrlite.biz.capture.contract.PanoramaCameraContract;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class CameraModelMismatchCancelAction extends Lambda implements Function1 {
    /**
     * Only the activity is held, so the view model is reached through CaptureActivity's static
     * accessor.
     */
    final CaptureActivity activity;

    CameraModelMismatchCancelAction(CaptureActivity captureActivity) {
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
        // Sends the same reset event as the positive button; the negative button just skips the
        // connection update that the positive button makes afterwards.
        CaptureActivity.getPanoramaViewModel(this.activity).sendEvent((new PanoramaCameraContract.PanoramaCameraEvent.ResetDisconnectStatus()));
        dialog.dismiss();
    }
}
