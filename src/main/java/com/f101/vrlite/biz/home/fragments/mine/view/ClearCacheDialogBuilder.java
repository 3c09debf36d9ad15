/*
 * Fills in the clear-cache confirmation dialog: title, warning text and both button labels. Only
 * the positive button gets an action, which is a ClearCacheClickHandler bound to the same
 * fragment.
 */
package com.f101.vrlite.biz.home.fragments.mine.view;

import com.f101.vrlite.base.uicomponents.dialog.AlertDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ClearCacheDialogBuilder extends Lambda<Unit> implements Function1<AlertDialog.AlertBuilder, Unit> {
    final MineTabFragment fragment;

    ClearCacheDialogBuilder(MineTabFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Unit invoke(AlertDialog.AlertBuilder builder) {
        this.configureAlert(builder);
        return Unit.INSTANCE;
    }

    public final void configureAlert(AlertDialog.AlertBuilder builder) {
        builder.setTitle("清除缓存");
        builder.setContent("清除本地数据后，拍摄数据会被全部删除，无法上传/修改拍摄");
        builder.setPositiveText("确定清除");
        builder.setPositiveAction(new ClearCacheClickHandler(this.fragment));
        // No negative action is set, so cancel runs only the builder's default behavior.
        builder.setNegativeText("取消");
    }
}
