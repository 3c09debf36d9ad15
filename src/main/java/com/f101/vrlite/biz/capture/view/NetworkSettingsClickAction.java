/*
 * Positive button of the no-network alert. It dismisses the dialog and then calls openWifiSettings
 * with the capture activity.
 */
package com.f101.vrlite.biz.capture.view;

import android.app.Activity;
import android.content.DialogInterface;

import com.f101.vrlite.biz.capture.CaptureUtilsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class NetworkSettingsClickAction extends Lambda implements Function1 {
    /**
     * Activity passed to openWifiSettings as a plain Activity.
     */
    final CaptureActivity activity;

    NetworkSettingsClickAction(CaptureActivity captureActivity) {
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
        // Dismissal comes first, so the alert is already closed before openWifiSettings is called.
        dialog.dismiss();
        CaptureUtilsKt.openWifiSettings((Activity)this.activity);
    }
}
