/*
 * Supplies a ShowLoading action with the text "capturing..." when invoked.
 */
package com.f101.vrlite.biz.capture.viewmodel;

import com.f101.vrlite.base.components.mvi.BaseAction;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class CapturingLoadingProvider extends Lambda implements Function0 {
    public static final CapturingLoadingProvider INSTANCE = new CapturingLoadingProvider();

    CapturingLoadingProvider() {
        super(0);
    }

    /**
     * A new action is built on each call, so the shared INSTANCE keeps no per-call state.
     */
    public final BaseAction createCapturingLoading() {
        return (BaseAction) (new BaseAction.ShowLoading("拍摄中..."));
    }

    @Override
    public Object invoke() {
        return this.createCapturingLoading();
    }
}
