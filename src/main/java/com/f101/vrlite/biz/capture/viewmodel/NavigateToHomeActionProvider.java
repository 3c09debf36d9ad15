/*
 * Shared stateless singleton that produces an ActivityAction. When that action runs against a
 * BaseActivity, it suspends in navigateToHome. Because nothing is captured, one INSTANCE serves
 * every caller, while each invoke still returns a new action object.
 */
package com.f101.vrlite.biz.capture.viewmodel;

import com.f101.vrlite.base.components.mvi.BaseAction;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import com.f101.vrlite.base.components.activity.BaseActivity;
import kotlin.jvm.internal.Lambda;

final class NavigateToHomeActionProvider extends Lambda<BaseAction> implements Function0<BaseAction> {
    public static final com.f101.vrlite.biz.capture.viewmodel.NavigateToHomeActionProvider INSTANCE = new com.f101.vrlite.biz.capture.viewmodel.NavigateToHomeActionProvider();

    public final BaseAction create() {
        return new BaseAction.ActivityAction((Function2<BaseActivity, Continuation<Object>, Object>) (activity, c) -> NavigateToHomeCoroutineKt.navigateToHome(activity, c));
    }

    @Override
    public BaseAction invoke() {
        return create();
    }

    NavigateToHomeActionProvider() {
        super(0);
    }

}
