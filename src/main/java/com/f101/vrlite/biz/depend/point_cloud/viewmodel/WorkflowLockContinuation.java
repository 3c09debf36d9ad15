/*
 * Carries the suspended state of handleWorkflowLock across a suspension. invokeSuspend stores the
 * value it is resumed with, flags the label and calls handleWorkflowLock again with this object so
 * that it continues where it stopped.
 */
package com.f101.vrlite.biz.depend.point_cloud.viewmodel;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(f = "AlgorithmWorkflowViewModel.kt", l = {451}, m = "workflowLock", c = "com.f101.vrlite.biz.depend.point_cloud.viewmodel.AlgorithmWorkflowViewModel")
final class WorkflowLockContinuation extends ContinuationImpl {
    // A long kept across the suspension in a field of its own rather than in an Object slot.
    long lockStartTime;
    Object result;
    final AlgorithmWorkflowViewModel viewModel;
    int label;

    WorkflowLockContinuation(AlgorithmWorkflowViewModel viewModel, Continuation<? super WorkflowLockContinuation> continuation) {
        super((Continuation) continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks this continuation as being resumed
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.handleWorkflowLock(null, this);
    }
}
