/*
 * Zero-argument function that builds a ShowToast action with a fixed Chinese-language message
 * about floors.
 */
package com.f101.vrlite.biz.capture.viewmodel;

import com.f101.vrlite.base.components.mvi.BaseAction;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class CrossFloorUnsupportedToastAction extends Lambda<BaseAction> implements Function0<BaseAction> {
    /**
     * Stateless, so one shared instance is enough.
     */
    public static final CrossFloorUnsupportedToastAction INSTANCE = new CrossFloorUnsupportedToastAction();

    CrossFloorUnsupportedToastAction() {
        super(0);
    }

    @Override
    public final BaseAction invoke() {
        // A new action is built on each invoke. The message text is fixed and does not depend on
        // the caller.
        return new BaseAction.ShowToast("暂不支持跨层拍摄");
    }
}
