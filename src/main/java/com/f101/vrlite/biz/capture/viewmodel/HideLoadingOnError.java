/*
 * Singleton supplier of the shared HideLoading action; PanoramaEffectCollector sends it on a
 * failed whole-capture result, after the panel state reset and before the error popup.
 */
package com.f101.vrlite.biz.capture.viewmodel;

import com.f101.vrlite.base.components.mvi.BaseAction;

final class HideLoadingOnError extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public static final HideLoadingOnError INSTANCE = new HideLoadingOnError();

    HideLoadingOnError() {
        super(0);
    }

    public final BaseAction create() {
        return (BaseAction) BaseAction.HideLoading.INSTANCE;
    }

    @Override
    public Object invoke() {
        return create();
    }
}
