/*
 * Handles workflow unlock errors. It reports the failure with code 103 and the throwable's text to
 * the quality tracker, logs the throwable, then sends the fixed unlock-failure effect.
 */
package com.f101.vrlite.biz.depend.point_cloud.viewmodel;

import com.ss.android.agilelogger.ALog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class WorkflowUnlockErrorHandler extends Lambda implements Function1 {
    final AlgorithmWorkflowViewModel viewModel;

    WorkflowUnlockErrorHandler(AlgorithmWorkflowViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(Object throwable) {
        onError((Throwable) throwable);
        return Unit.INSTANCE;
    }

    public final void onError(Throwable throwable) {
        Intrinsics.checkNotNullParameter(throwable, "it");
        // stringPlus appends the throwable's toString(), for example "Throwable:
        // java.lang.IllegalStateException: x".
        this.viewModel.qualityTrackViewModel.onUnlockFailed(103, Intrinsics.stringPlus("Throwable: ", throwable));
        ALog.e("VrLite.point-cloud", throwable);
        this.viewModel.sendEffect(WorkflowUnlockFailedEffect.INSTANCE);
    }
}
