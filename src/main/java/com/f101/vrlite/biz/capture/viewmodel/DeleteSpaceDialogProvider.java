/*
 * Wraps the removal dialog in a BaseAction.ActivityAction so that it runs against a BaseActivity.
 * The action suspends in showRemoveDialog and passes along the removal launcher, which the
 * dialog's confirm button later invokes.
 */
package com.f101.vrlite.biz.capture.viewmodel;

import com.f101.vrlite.base.components.mvi.BaseAction;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import com.f101.vrlite.base.components.activity.BaseActivity;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.Job;

final class DeleteSpaceDialogProvider extends Lambda<BaseAction> implements Function0<BaseAction> {
    final Function0<Job> function;

    public final BaseAction create() {
        // Each create call builds a fresh action; the launcher is captured here but not invoked.
        return new BaseAction.ActivityAction((Function2<BaseActivity, Continuation<Object>, Object>) (activity, c) -> ShowRemoveDialogCoroutineKt.showRemoveDialog(activity, function, c));
    }

    @Override
    public BaseAction invoke() {
        return create();
    }

    DeleteSpaceDialogProvider(Function0<? extends Job> function) {
        super(0);
        this.function = (Function0<Job>) function;
    }

}
