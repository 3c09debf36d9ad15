/*
 * Supplies an activity action that, when run with an activity, shows the remove-project dialog
 * through ShowRemoveProjectDialogAction and hands that action the stored block.
 */
package com.f101.vrlite.biz.capture.viewmodel;

import com.f101.vrlite.base.components.mvi.BaseAction;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.Job;

final class VrPreviewRemoveDialogProvider extends Lambda<BaseAction> implements Function0<BaseAction> {
    final Function0<Job> block;

    VrPreviewRemoveDialogProvider(final Function0<? extends Job> block) {
        super(0);
        this.block = (Function0<Job>)block;
    }

    public final BaseAction create() {
        // A new ActivityAction is built on each call. block is not invoked here; it is passed to
        // the dialog action as a callback.
        return new BaseAction.ActivityAction((activity, c) -> new ShowRemoveProjectDialogAction(activity, this.block::invoke).run(c));
    }

    @Override
    public BaseAction invoke() {
        return create();
    }
}
