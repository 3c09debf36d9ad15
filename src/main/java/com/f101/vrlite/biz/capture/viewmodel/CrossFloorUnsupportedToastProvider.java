/*
 * Supplies a ShowToast action that tells the user cross-floor capture is not supported yet.
 */
package com.f101.vrlite.biz.capture.viewmodel;

import com.f101.vrlite.base.components.mvi.BaseAction;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class CrossFloorUnsupportedToastProvider extends Lambda implements Function0 {
    public static final CrossFloorUnsupportedToastProvider INSTANCE = new CrossFloorUnsupportedToastProvider();

    CrossFloorUnsupportedToastProvider() {
        super(0);
    }

    /**
     * Each call builds a new toast action, and the shared INSTANCE keeps no state.
     */
    public final BaseAction createUnsupportedToast() {
        return (BaseAction) (new BaseAction.ShowToast("暂不支持跨层拍摄"));
    }

    @Override
    public Object invoke() {
        return this.createUnsupportedToast();
    }
}
