/*
 * Fills an alert builder for the no-network prompt. The positive button opens Wi-Fi settings
 * through NetworkSettingsClickAction, and the negative button only closes the dialog.
 */
package com.f101.vrlite.biz.capture.view;

import com.f101.vrlite.base.uicomponents.dialog.AlertDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class NetworkRequiredAlert extends Lambda implements Function1 {
    final CaptureActivity activity;

    NetworkRequiredAlert(CaptureActivity captureActivity) {
        super(1);
        this.activity = captureActivity;
    }

    @Override
    public Object invoke(Object value) {
        this.configureAlert((AlertDialog.AlertBuilder)value);
        return Unit.INSTANCE;
    }

    public final void configureAlert(AlertDialog.AlertBuilder builder) {
        // The builder is the receiver of the alert block; a null builder fails here.
        Intrinsics.checkParameterIsNotNull(builder, "$this$alert");
        builder.setTitle("请连接网络");
        builder.setContent("当前设备暂未连接网络");
        builder.setPositiveText("前往连接");
        builder.setNegativeText("取消");
        // A new settings action is built per configuration because it captures this activity.
        builder.setPositiveAction(new NetworkSettingsClickAction(this.activity));
        // Shared stateless dismiss action; no activity is needed to cancel.
        builder.setNegativeAction(AlertDismissAction.INSTANCE);
    }
}
