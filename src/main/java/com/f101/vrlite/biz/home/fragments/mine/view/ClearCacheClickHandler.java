/*
 * Runs when the user confirms the clear-cache dialog. It launches a coroutine in the fragment's
 * lifecycle scope on the main dispatcher and calls clearData with the fragment and the dialog. Any
 * failure is sent to ClearCacheErrorHandler, which shows a failure toast instead of crashing.
 * Because the lifecycle scope owns the job, it is cancelled when the fragment's lifecycle is
 * destroyed.
 */
package com.f101.vrlite.biz.home.fragments.mine.view;

import android.content.DialogInterface;

import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

final class ClearCacheClickHandler extends Lambda<Unit> implements Function1<DialogInterface, Unit> {
    final MineTabFragment fragment;

    ClearCacheClickHandler(MineTabFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Unit invoke(DialogInterface dialog) {
        this.onConfirmClear(dialog);
        return Unit.INSTANCE;
    }

    public final void onConfirmClear(final DialogInterface dialog) {
        final CoroutineScope scope =
            LifecycleOwnerKt.getLifecycleScope(this.fragment);
        // Adding the handler to the context makes uncaught exceptions from clearData reach it
        // rather than the default handler.
        final CoroutineContext context = Dispatchers.getMain().plus(new ClearCacheErrorHandler(
                CoroutineExceptionHandler.Key,
                    this.fragment));
        BuildersKt.launch(scope,
                context, CoroutineStart.DEFAULT,
                (Function2) (coroutineScope, continuation) -> ClearDataSuspendFunctionKt.clearData(
                        this.fragment, dialog, (Continuation) continuation));
    }
}
