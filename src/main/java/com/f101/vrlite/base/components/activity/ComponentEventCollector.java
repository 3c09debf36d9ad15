/*
 * Flow collector that turns view-model actions into calls on the owning activity. Each emitted
 * value is cast to BaseAction and dispatched by type: block actions run with the activity as
 * argument and may suspend, while toast, loading and finish actions call the matching activity
 * methods.
 */
package com.f101.vrlite.base.components.activity;

import com.f101.vrlite.base.components.mvi.BaseAction;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.FlowCollector;

final class ComponentEventCollector<T> implements FlowCollector {
    final BaseActivity activity;

    ComponentEventCollector(BaseActivity activity) {
        this.activity = activity;
    }

    public final Object handleEvent(BaseAction action, Continuation<? super Unit> continuation) {
        // A null or unrecognized action matches no branch and is dropped, and Unit is returned.
        if (action instanceof BaseAction.ContextAction) {
            Object result = ((BaseAction.ContextAction) action).getBlock().invoke(this.activity, (Continuation) continuation);
            // Returning the suspension marker tells the collecting coroutine that the block
            // suspended and will resume it later; otherwise collection continues with Unit.
            if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return result;
            }
        } else if (action instanceof BaseAction.ActivityAction) {
            Object result = ((BaseAction.ActivityAction) action).getBlock().invoke(this.activity, (Continuation) continuation);
            if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return result;
            }
        } else if (action instanceof BaseAction.ShowToast) {
            this.activity.showToast(((BaseAction.ShowToast) action).getText());
        } else if (action instanceof BaseAction.ShowLoading) {
            this.activity.showLoading(((BaseAction.ShowLoading) action).getText());
        } else if (action instanceof BaseAction.HideLoading) {
            this.activity.hideLoading();
        } else if (action instanceof BaseAction.FinishActivity){
            this.activity.finish();
        }
        return Unit.INSTANCE;
    }

    @Override
    public Object emit(Object value, Continuation continuation) {
        // A value that is not a BaseAction throws ClassCastException here.
        return handleEvent((BaseAction) value, continuation);
    }
}
