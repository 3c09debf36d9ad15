/*
 * Configures the alert shown when a space is in an unexpected state. It asks the user to refresh.
 * A single shared instance serves every dialog, since it holds no state.
 */
package com.f101.vrlite.biz.home.fragments.home.viewmodel;

import com.f101.vrlite.base.uicomponents.dialog.AlertDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class SpaceStatusErrorAlert extends Lambda<Unit> implements Function1<AlertDialog.AlertBuilder, Unit> {
    public static final SpaceStatusErrorAlert INSTANCE = new SpaceStatusErrorAlert();

    SpaceStatusErrorAlert() {
        super(1);
    }

    @Override
    public Unit invoke(AlertDialog.AlertBuilder builder) {
        this.configureAlert(builder);
        return Unit.INSTANCE;
    }

    /**
     * Both buttons get labels, but neither gets an action, so pressing either relies on the
     * dialog's own default handling.
     */
    public final void configureAlert(AlertDialog.AlertBuilder $this$alert) {
        Intrinsics.checkNotNullParameter($this$alert, "$this$alert");
        $this$alert.setTitle("空间状态异常");
        $this$alert.setContent("请刷新页面重试");
        $this$alert.setPositiveText("确定");
        $this$alert.setNegativeText("取消");
    }
}
