/*
 * Zero-argument function that builds a ShowToast action with a fixed Chinese-language message
 * about switching floors.
 */
package com.f101.vrlite.biz.capture.viewmodel;

import com.f101.vrlite.base.components.mvi.BaseAction;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class SwitchFloorToastAction extends Lambda<BaseAction> implements Function0<BaseAction> {
    /**
     * Stateless, so one shared instance is enough.
     */
    public static final SwitchFloorToastAction INSTANCE = new SwitchFloorToastAction();

    SwitchFloorToastAction() {
        super(0);
    }

    @Override
    public final BaseAction invoke() {
        // A new action is built on each invoke, always with the same text.
        return new BaseAction.ShowToast("切换楼层成功");
    }
}
