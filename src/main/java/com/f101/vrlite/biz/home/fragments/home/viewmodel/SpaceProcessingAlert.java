/*
 * Configures the alert shown when a space cannot be viewed yet because it is still being
 * processed. A single shared instance serves every dialog, since it holds no state.
 */
package com.f101.vrlite.biz.home.fragments.home.viewmodel;

import com.f101.vrlite.base.uicomponents.dialog.AlertDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class SpaceProcessingAlert extends Lambda<Unit> implements Function1<AlertDialog.AlertBuilder, Unit> {
    public static final SpaceProcessingAlert INSTANCE = new SpaceProcessingAlert();

    SpaceProcessingAlert() {
        super(1);
    }

    @Override
    public Unit invoke(AlertDialog.AlertBuilder builder) {
        this.configureAlert(builder);
        return Unit.INSTANCE;
    }

    /**
     * Only the title, body and a positive label are set. No negative button and no positive action
     * are given, so any closing behaviour comes from the dialog's own defaults.
     */
    public final void configureAlert(AlertDialog.AlertBuilder $this$alert) {
        Intrinsics.checkNotNullParameter($this$alert, "$this$alert");
        $this$alert.setTitle("空间处理中");
        $this$alert.setContent("暂时无法查看");
        $this$alert.setPositiveText("确定");
    }
}
