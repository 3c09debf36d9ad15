/*
 * Negative button of the outdated-firmware alert. It calls CaptureActivity.continueWithFirmware
 * with the captured activity and camera, then dismisses the dialog.
 */
package com.f101.vrlite.biz.capture.view;

import android.content.DialogInterface;

import com.bravador.components.CameraBrand;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class FirmwareContinueClickAction extends Lambda implements Function1 {
    final CaptureActivity activity;
    /**
     * Camera brand captured when the alert was built and passed unchanged to the activity.
     */
    final CameraBrand camera;

    FirmwareContinueClickAction(CaptureActivity captureActivity, CameraBrand cameraBrand) {
        super(1);
        this.activity = captureActivity;
        this.camera = cameraBrand;
    }

    @Override
    public Object invoke(Object value) {
        this.onClick((DialogInterface)value);
        return Unit.INSTANCE;
    }

    public final void onClick(DialogInterface dialog) {
        Intrinsics.checkParameterIsNotNull(dialog, "it");
        // The activity call happens first, while the dialog is still showing; dismissal follows.
        CaptureActivity.continueWithFirmware(this.activity, this.camera);
        dialog.dismiss();
    }
}
