/*
 * Fills an AlertDialog builder with the delete-space confirmation. It sets a fixed title, warning
 * content, and confirm and cancel labels, and attaches a positive action that wraps the removal
 * launcher in DeleteConfirmClickListener.
 */
package com.f101.vrlite.biz.capture.viewmodel;

import com.f101.vrlite.base.uicomponents.dialog.AlertDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.Job;

final class DeleteSpaceAlertBuilder extends Lambda<Unit> implements Function1<AlertDialog.AlertBuilder, Unit> {
    final Function0<Job> onRemove;

    @Override
    public Unit invoke(AlertDialog.AlertBuilder builder) {
        build(builder);
        return Unit.INSTANCE;
    }

    public final void build(AlertDialog.AlertBuilder alert) {
        Intrinsics.checkNotNullParameter(alert, "$this$alert");
        alert.setTitle("是否删除空间");
        alert.setContent("删除后，数据无法恢复，确定删除么？");
        alert.setPositiveText("确认删除");
        alert.setNegativeText("取消");
        // Only the positive action is set here, so the launcher runs only on confirmation. This
        // builder attaches no action to the negative button.
        alert.setPositiveAction(new DeleteConfirmClickListener(onRemove));
    }

    DeleteSpaceAlertBuilder(Function0<? extends Job> onRemove) {
        super(1);
        this.onRemove = (Function0<Job>) onRemove;
    }

}
