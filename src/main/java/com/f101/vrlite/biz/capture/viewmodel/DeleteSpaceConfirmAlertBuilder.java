/*
 * Configures the delete-space confirmation alert: a title asking whether to delete the space, a
 * warning that deleted data cannot be recovered, and confirm and cancel buttons. Only the confirm
 * button gets an action. That action wraps the stored onConfirm in a DeleteSpaceConfirmListener,
 * so the deletion job starts only after the user confirms.
 */
package com.f101.vrlite.biz.capture.viewmodel;

import com.f101.vrlite.base.uicomponents.dialog.AlertDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.Job;

final class DeleteSpaceConfirmAlertBuilder extends Lambda implements Function1 {
    final Function0<Job> onConfirm;

    DeleteSpaceConfirmAlertBuilder(final Function0<? extends Job> onConfirm) {
        super(1);
        this.onConfirm = (Function0<Job>)onConfirm;
    }

    @Override
    public Object invoke(Object builder) {
        configure((AlertDialog.AlertBuilder) builder);
        return Unit.INSTANCE;
    }

    public final void configure(AlertDialog.AlertBuilder alert) {
        Intrinsics.checkNotNullParameter(alert, "$this$alert");
        alert.setTitle("是否删除空间");
        alert.setContent("删除后，数据无法恢复，确定删除么？");
        alert.setPositiveText("确认删除");
        alert.setNegativeText("取消");
        alert.setPositiveAction(new DeleteSpaceConfirmListener(this.onConfirm));
    }
}
