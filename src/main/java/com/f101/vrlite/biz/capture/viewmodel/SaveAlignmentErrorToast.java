/*
 * Singleton supplier that builds a ShowToast action with a fixed message saying that saving the
 * aligned point-cloud pose failed; each invoke creates a new action.
 */
package com.f101.vrlite.biz.capture.viewmodel;

import com.f101.vrlite.base.components.mvi.BaseAction;

final class SaveAlignmentErrorToast extends kotlin.jvm.internal.Lambda<BaseAction> implements kotlin.jvm.functions.Function0<BaseAction> {
    public static final SaveAlignmentErrorToast INSTANCE = new SaveAlignmentErrorToast();

    SaveAlignmentErrorToast() {
        super(0);
    }

    public final BaseAction create() {
        return (BaseAction) new BaseAction.ShowToast("保存对齐点云位姿失败");
    }

    @Override
    public BaseAction invoke() {
        return create();
    }
}
