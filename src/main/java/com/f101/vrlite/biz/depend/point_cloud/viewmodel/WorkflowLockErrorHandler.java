package com.f101.vrlite.biz.depend.point_cloud.viewmodel;

import com.f101.vrlite.biz.depend.point_cloud.contract.AlgorithmContract;
import com.f101.vrlite.biz.depend.point_cloud.contract.AlgorithmWorkflowContract;
import com.ss.android.agilelogger.ALog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Handles a failed workflow lock. It reports the failure, logs it, then always sends a failed lock
 * result.
 */
final class WorkflowLockErrorHandler extends Lambda implements Function1 {
    final AlgorithmContract.AlgorithmEvent event;
    final AlgorithmWorkflowViewModel viewModel;

    WorkflowLockErrorHandler(AlgorithmContract.AlgorithmEvent event, AlgorithmWorkflowViewModel viewModel) {
        super(1);
        this.event = event;
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(Object throwable) {
        onError((Throwable) throwable);
        return Unit.INSTANCE;
    }

    public final void onError(Throwable throwable) {
        Intrinsics.checkNotNullParameter(throwable, "it");
        // Only locks that are not manual alignments count as failed align clicks (lockWorkflow
        // starts the align tracking for those alone). The cast throws if the event is not a
        // WorkflowLock.
        if (!((AlgorithmWorkflowContract.AlgorithmWorkflowEvent.WorkflowLock) this.event).getManualAlign()) {
            this.viewModel.qualityTrackViewModel.onAlignFailed(106, Intrinsics.stringPlus("Throwable: ", throwable));
        }
        ALog.e("VrLite.point-cloud", throwable);
        this.viewModel.sendEffect(WorkflowLockFailedEffect.INSTANCE);
    }
}
