/*
 * Stateless singleton that produces an ActivityAction. When run with a BaseActivity and a
 * continuation, the action suspends in navigateToLogin. It captures no state, so the single
 * INSTANCE can be shared, and each create call allocates a new action.
 */
package com.f101.vrlite.biz.capture.viewmodel;

import com.f101.vrlite.base.components.mvi.BaseAction;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import com.f101.vrlite.base.components.activity.BaseActivity;
import kotlin.jvm.internal.Lambda;

final class NavigateToLoginActionProvider extends Lambda<BaseAction> implements Function0<BaseAction> {
    public static final com.f101.vrlite.biz.capture.viewmodel.NavigateToLoginActionProvider INSTANCE = new com.f101.vrlite.biz.capture.viewmodel.NavigateToLoginActionProvider();

    public final BaseAction create() {
        return new BaseAction.ActivityAction((Function2<BaseActivity, Continuation<Object>, Object>) (activity, c) -> NavigateToLoginCoroutineKt.navigateToLogin(activity, c));
    }

    @Override
    public BaseAction invoke() {
        return create();
    }

    NavigateToLoginActionProvider() {
        super(0);
    }

}
