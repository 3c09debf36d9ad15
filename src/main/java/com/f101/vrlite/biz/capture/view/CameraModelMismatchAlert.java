/*
 * Fills an alert builder for the camera model mismatch prompt. The positive button goes to
 * CameraModelMismatchChangeAction and the negative button to CameraModelMismatchCancelAction, and
 * both are bound to the same activity.
 */
package com.f101.vrlite.biz.capture.view;

import com.f101.vrlite.base.uicomponents.dialog.AlertDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class CameraModelMismatchAlert extends Lambda implements Function1 {
    /**
     * Activity handed to both button actions so they can reach its view model and its connection
     * update.
     */
    final CaptureActivity activity;

    CameraModelMismatchAlert(CaptureActivity captureActivity) {
        super(1);
        this.activity = captureActivity;
    }

    @Override
    public Object invoke(Object value) {
        this.configureAlert((AlertDialog.AlertBuilder)value);
        return Unit.INSTANCE;
    }

    public final void configureAlert(AlertDialog.AlertBuilder builder) {
        // The builder is the receiver of the alert block, so a null builder fails here before any
        // text is set.
        Intrinsics.checkParameterIsNotNull(builder, "$this$alert");
        builder.setTitle("相机型号不匹配");
        builder.setContent("检测到当前连接相机型号与之前拍摄空间时不一致，无法继续拍摄");
        builder.setPositiveText("更换相机");
        builder.setNegativeText("暂不更换");
        // New action objects are created on every configuration, and each one captures this
        // activity.
        builder.setPositiveAction(new CameraModelMismatchChangeAction(this.activity));
        builder.setNegativeAction(new CameraModelMismatchCancelAction(this.activity));
    }
}
