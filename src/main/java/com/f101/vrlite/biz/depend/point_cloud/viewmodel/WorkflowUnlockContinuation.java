/*
 * Keeps the suspended state of handleWorkflowUnlock. On resumption, invokeSuspend stores the
 * incoming value in input, flags the label and calls handleWorkflowUnlock again with this
 * continuation to continue from the saved step.
 */
package com.f101.vrlite.biz.depend.point_cloud.viewmodel;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(f = "AlgorithmWorkflowViewModel.kt", l = {627, 629, 641}, m = "workflowUnlock", c = "com.f101.vrlite.biz.depend.point_cloud.viewmodel.AlgorithmWorkflowViewModel")
final class WorkflowUnlockContinuation extends ContinuationImpl {
    Object first;
    Object second;
    // Holds the value the coroutine was last resumed with, which may be a result or a failure.
    Object input;
    int label;
    final AlgorithmWorkflowViewModel viewModel;

    WorkflowUnlockContinuation(AlgorithmWorkflowViewModel viewModel, Continuation<? super WorkflowUnlockContinuation> continuation) {
        super((Continuation) continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.input = result;
        // The sign bit marks this continuation as being resumed
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.handleWorkflowUnlock(null, this);
    }
}
