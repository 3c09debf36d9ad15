/*
 * Holds the suspended state of waitForRestore on AlgorithmWorkflowViewModel so that the coroutine
 * can continue after it suspends. On resumption, invokeSuspend records the incoming value, flags
 * the label and re-enters waitForRestore with this object.
 */
package com.f101.vrlite.biz.depend.point_cloud.viewmodel;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(f = "AlgorithmWorkflowViewModel.kt", l = {779, 783}, m = "waitingForRestore", c = "com.f101.vrlite.biz.depend.point_cloud.viewmodel.AlgorithmWorkflowViewModel")
final class WaitingForRestoreContinuation<T> extends ContinuationImpl {
    // first, second and third keep values the suspended function needs again once it resumes.
    Object first;
    Object second;
    Object third;
    Object result;
    int label;
    final AlgorithmWorkflowViewModel viewModel;

    WaitingForRestoreContinuation(AlgorithmWorkflowViewModel viewModel, Continuation<? super WaitingForRestoreContinuation> continuation) {
        super((Continuation) continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks this continuation as being resumed
        this.label |= Integer.MIN_VALUE;
        // This continuation is passed back so that waitForRestore continues the suspended run
        // instead of starting a new one.
        return this.viewModel.waitForRestore(null, this);
    }
}
