/*
 * Singleton supplier that returns the shared HideLoading action object, so a view model can send
 * it to dismiss the loading message without building a new action.
 */
package com.f101.vrlite.biz.capture.viewmodel;

import com.f101.vrlite.base.components.mvi.BaseAction;

final class HideLoadingAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public static final HideLoadingAction INSTANCE = new HideLoadingAction();

    HideLoadingAction() {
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
