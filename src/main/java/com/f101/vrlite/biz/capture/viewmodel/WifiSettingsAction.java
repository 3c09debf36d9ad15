/*
 * Singleton supplier of an ActivityAction wrapping handleWifiSettingsEffect as a suspending
 * function of a BaseActivity, so whatever runs the action supplies the activity and the
 * continuation.
 */
package com.f101.vrlite.biz.capture.viewmodel;

import com.f101.vrlite.base.components.mvi.BaseAction;

final class WifiSettingsAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public static final WifiSettingsAction INSTANCE = new WifiSettingsAction();

    WifiSettingsAction() {
        super(0);
    }

    public final BaseAction create() {
        // A new ActivityAction is built on each invoke, but it always refers to the same handler.
        return (BaseAction) new BaseAction.ActivityAction((kotlin.jvm.functions.Function2<com.f101.vrlite.base.components.activity.BaseActivity, kotlin.coroutines.Continuation<? super kotlin.Unit>, Object>)
                WifiSettingsEffectHandlerKt::handleWifiSettingsEffect);
    }

    @Override
    public Object invoke() {
        return create();
    }
}
