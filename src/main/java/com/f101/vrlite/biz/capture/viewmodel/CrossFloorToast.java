/*
 * Singleton supplier that builds a ShowToast action with a fixed message saying capturing across
 * floors is not supported; a new action object is created on each invoke.
 */
package com.f101.vrlite.biz.capture.viewmodel;

import com.f101.vrlite.base.components.mvi.BaseAction;

final class CrossFloorToast extends kotlin.jvm.internal.Lambda<BaseAction> implements kotlin.jvm.functions.Function0<BaseAction> {
    public static final CrossFloorToast INSTANCE = new CrossFloorToast();

    CrossFloorToast() {
        super(0);
    }

    public final BaseAction create() {
        return (BaseAction) new BaseAction.ShowToast("暂不支持跨层拍摄");
    }

    @Override
    public BaseAction invoke() {
        return create();
    }
}
