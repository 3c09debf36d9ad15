/*
 * Handles the positive click of the delete-space dialog. It starts the space deletion as a
 * coroutine in the view model's scope and then closes the dialog. The deletion body lives in a
 * shared suspend function that receives the captured space.
 */
package com.f101.vrlite.biz.home.fragments.home.viewmodel;

import android.content.DialogInterface;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import com.f101.vrlite.biz.home.fragments.home.bean.SpaceInfoBean;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

final class DeleteSpaceConfirmListener extends Lambda<Unit> implements Function1<DialogInterface, Unit> {
    final HomeTabViewModel viewModel;
    final SpaceInfoBean space;

    DeleteSpaceConfirmListener(HomeTabViewModel viewModel, SpaceInfoBean space) {
        super(1);
        this.viewModel = viewModel;
        this.space = space;
    }

    @Override
    public Unit invoke(DialogInterface dialog) {
        this.onConfirmClick(dialog);
        return Unit.INSTANCE;
    }

    public final void onConfirmClick(DialogInterface it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // Because the coroutine runs in viewModelScope, it is cancelled if the view model is
        // cleared. No exception handler is added to this context.
        BuildersKt.launch(ViewModelKt.getViewModelScope((ViewModel) this.viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2) (scope, continuation) -> DeleteSpaceSuspendLambdaKt.getDeleteSpace().invoke(this.space, (Continuation) continuation));
        // Dismissal happens right after launch returns and does not wait for the deletion to
        // finish or succeed.
        it.dismiss();
    }
}
