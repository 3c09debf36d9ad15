/*
 * Flow collector that turns emitted BaseAction values into UI work on the owning BaseFragment.
 * emit casts each value to BaseAction, and handleEvent dispatches by type. Actions that carry a
 * block run that suspend block with the fragment's context, its host activity or the fragment
 * itself. Toast, loading and finish actions call the matching fragment or activity method.
 */
package com.f101.vrlite.base.components.fragment;

import android.content.Context;

import com.f101.vrlite.base.components.activity.BaseActivity;
import com.f101.vrlite.base.components.mvi.BaseAction;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.flow.FlowCollector;

import org.jetbrains.annotations.NotNull;

final class UiEventCollector<T> implements FlowCollector {
    final BaseFragment fragment;
    UiEventCollector(BaseFragment fragment) {
        this.fragment = fragment;
    }
    public final Object handleEvent(@NotNull BaseAction event, @NotNull Continuation<? super Unit> continuation) {

        if (event instanceof BaseAction.ContextAction) {
            Function2 block = ((BaseAction.ContextAction)event).getBlock();
            Context context = fragment.requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
            // The block gets the collector's continuation. If it suspends, COROUTINE_SUSPENDED
            // goes back to the flow so collection resumes later; otherwise the block's own result
            // is replaced by Unit.
            Object result = block.invoke(context, continuation);
            return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
        } else if (event instanceof BaseAction.ActivityAction) {
            Function2 block = ((BaseAction.ActivityAction)event).getBlock();
            // The host activity must be a BaseActivity, else the cast throws.
            BaseActivity activity = (BaseActivity)fragment.requireActivity();
            Object result = block.invoke(activity, continuation);
            return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
        } else if (event instanceof BaseAction.FragmentAction) {
            Function2 block = ((BaseAction.FragmentAction)event).getBlock();
            Object result = block.invoke(fragment, continuation);
            return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
        } else if (event instanceof BaseAction.ShowToast) {
            fragment.showToast(((BaseAction.ShowToast) event).getText());
        } else if (event instanceof BaseAction.ShowLoading) {
            fragment.showLoading(((BaseAction.ShowLoading) event).getText());
        } else if (event instanceof BaseAction.HideLoading) {
            fragment.hideLoading();
        } else if (event instanceof BaseAction.FinishActivity) {
            fragment.requireActivity().finish();
        }

        // Action types not listed above are ignored, and collection continues.
        return Unit.INSTANCE;
    }

    @Override
    public Object emit(Object o, Continuation $completion) {
        return handleEvent((BaseAction) o, $completion);
    }
}
