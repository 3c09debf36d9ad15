/*
 * Configures the confirmation dialog offered when a space has no local data. The builder receives
 * a title, a body, both button labels and a positive action. That action is a
 * DeleteSpaceConfirmListener, which carries the same view model and space into the deletion step.
 */
package com.f101.vrlite.biz.home.fragments.home.viewmodel;

import com.f101.vrlite.base.uicomponents.dialog.AlertDialog;
import com.f101.vrlite.biz.home.fragments.home.bean.SpaceInfoBean;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class DeleteSpaceAlert extends Lambda<Unit> implements Function1<AlertDialog.AlertBuilder, Unit> {
    final HomeTabViewModel viewModel;
    final SpaceInfoBean space;

    DeleteSpaceAlert(HomeTabViewModel viewModel, SpaceInfoBean space) {
        super(1);
        this.viewModel = viewModel;
        this.space = space;
    }

    @Override
    public Unit invoke(AlertDialog.AlertBuilder builder) {
        this.configureAlert(builder);
        return Unit.INSTANCE;
    }

    /**
     * The builder parameter keeps the receiver-style name and receives all settings in place.
     * Nothing is returned beyond Unit.
     */
    public final void configureAlert(AlertDialog.AlertBuilder $this$alert) {
        Intrinsics.checkNotNullParameter($this$alert, "$this$alert");
        $this$alert.setTitle("本地无数据");
        $this$alert.setContent("本地无空间数据，是否删除空间？");
        $this$alert.setNegativeText("再想想");
        $this$alert.setPositiveText("确定");
        // Only the positive button gets an action here, and it is created fresh for each dialog
        // configuration with the captured space.
        $this$alert.setPositiveAction(new DeleteSpaceConfirmListener(this.viewModel, this.space));
    }
}
