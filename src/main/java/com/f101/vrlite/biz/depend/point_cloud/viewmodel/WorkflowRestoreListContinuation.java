/*
 * Holds the suspended state of handleWorkflowRestoreList between suspensions. When resumed,
 * invokeSuspend saves the incoming value, flags the label and re-enters handleWorkflowRestoreList
 * with this continuation, which continues from the recorded step.
 */
package com.f101.vrlite.biz.depend.point_cloud.viewmodel;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(f = "AlgorithmWorkflowViewModel.kt", l = {652, 655, 672, 682}, m = "workflowRestoreList", c = "com.f101.vrlite.biz.depend.point_cloud.viewmodel.AlgorithmWorkflowViewModel")
final class WorkflowRestoreListContinuation extends ContinuationImpl {
    // first, second and third keep values that outlive a suspension.
    Object first;
    Object second;
    Object third;
    Object result;
    int label;
    final AlgorithmWorkflowViewModel viewModel;

    WorkflowRestoreListContinuation(AlgorithmWorkflowViewModel viewModel, Continuation<? super WorkflowRestoreListContinuation> continuation) {
        super((Continuation) continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks this continuation as being resumed
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.handleWorkflowRestoreList(null, this);
    }
}
