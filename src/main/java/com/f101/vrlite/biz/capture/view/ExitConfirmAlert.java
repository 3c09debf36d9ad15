/*
 * Builder block for the exit alert on the floor-alignment screen. It fills in the title, content
 * and button texts, wires Cancel to DiscardOnExitAction (FloorQuit(false)) and wires Confirm to
 * SaveOnExitAction (FloorQuit(true)).
 */
package com.f101.vrlite.biz.capture.view;

import com.f101.vrlite.base.uicomponents.dialog.AlertDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class ExitConfirmAlert extends Lambda implements Function1 {

    final CaptureActivity activity;

    ExitConfirmAlert(CaptureActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object builder) {
        // invoke receives the AlertBuilder being configured and returns Unit.
        buildExitConfirm((AlertDialog.AlertBuilder) builder);
        return Unit.INSTANCE;
    }

    public final void buildExitConfirm(@NotNull AlertDialog.AlertBuilder $this$alert) {
        // These texts are literals, not string resources, so they are not localized.
        $this$alert.setTitle("退出前是否保存");
        $this$alert.setContent("取消将放弃当前对齐操作");
        $this$alert.setNegativeText("取消");
        $this$alert.setPositiveText("确认");

        // 点击「取消」的回调
        $this$alert.setNegativeAction(new DiscardOnExitAction(this.activity));

        // 点击「确认」的回调
        $this$alert.setPositiveAction(new SaveOnExitAction(this.activity));
    }
}
