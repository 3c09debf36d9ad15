/*
 * Fills an alert builder for the outdated-firmware prompt. The positive button goes to
 * FirmwareUpgradeClickAction and the negative button to FirmwareContinueClickAction, both built
 * with the same activity and camera brand.
 */
package com.f101.vrlite.biz.capture.view;

import com.f101.vrlite.base.uicomponents.dialog.AlertDialog;
import com.bravador.components.CameraBrand;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class FirmwareOutdatedAlert extends Lambda implements Function1 {
    final CaptureActivity activity;
    /**
     * Camera brand held only so it can be passed to the two button actions.
     */
    final CameraBrand camera;

    FirmwareOutdatedAlert(CaptureActivity captureActivity, CameraBrand cameraBrand) {
        super(1);
        this.activity = captureActivity;
        this.camera = cameraBrand;
    }

    @Override
    public Object invoke(Object value) {
        this.configureAlert((AlertDialog.AlertBuilder)value);
        return Unit.INSTANCE;
    }

    public final void configureAlert(AlertDialog.AlertBuilder builder) {
        // The builder is the receiver of the alert block; a null builder fails before any field is
        // set.
        Intrinsics.checkParameterIsNotNull(builder, "$this$alert");
        builder.setTitle("相机固件版本过低");
        builder.setContent("检测到您的相机固件版本过低，拍摄可能会失败，是否马上升级？");
        builder.setPositiveText("去升级");
        builder.setNegativeText("继续拍摄");
        // Both actions are created fresh on each configuration and share this activity and camera,
        // so either button acts on the same camera.
        builder.setPositiveAction(new FirmwareUpgradeClickAction(this.activity, this.camera));
        builder.setNegativeAction(new FirmwareContinueClickAction(this.activity, this.camera));
    }
}
