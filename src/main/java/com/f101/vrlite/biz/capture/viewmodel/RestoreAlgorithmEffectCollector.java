/*
 * Flow collector that finishes the algorithm step of the restore flow. It acts only on
 * WorkflowRestoreListResult effects. On success it moves the restore state to SUCCESS; on failure
 * it shows an error popup and moves the state to FAILURE. Both reducers keep isContinue, and any
 * other algorithm effect passes with no change.
 */
package com.f101.vrlite.biz.capture.viewmodel;

import com.f101.vrlite.biz.depend.point_cloud.contract.AlgorithmContract;
import com.f101.vrlite.biz.depend.point_cloud.contract.AlgorithmWorkflowContract;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.flow.FlowCollector;

final class RestoreAlgorithmEffectCollector implements FlowCollector {
    final RestoreViewModel viewModel;

    RestoreAlgorithmEffectCollector(final RestoreViewModel restoreViewModel) {
        viewModel = restoreViewModel;
    }

    public final Object handleEffect(AlgorithmContract.AlgorithmEffect algorithmEffect, Continuation<? super Unit> continuation) {
        if (algorithmEffect instanceof AlgorithmWorkflowContract.AlgorithmWorkflowEffect.WorkflowRestoreListResult) {
            Function1 function1;
            if (((AlgorithmWorkflowContract.AlgorithmWorkflowEffect.WorkflowRestoreListResult)algorithmEffect).getSuccessful()) {
                function1 = RestoreSuccessState.INSTANCE;
            } else {
                // The popup is requested before the state change. Its text means that restoring
                // the algorithm module from local storage failed.
                RestoreViewModel.runShowErrorPopup(this.viewModel, "从本地存储恢复算法模块失败");
                function1 = RestoreFailureState.INSTANCE;
            }
            this.viewModel.setState(function1);
        }
        return Unit.INSTANCE;
    }

    @Override
    public Object emit(Object o, Continuation continuation) {
        return handleEffect((AlgorithmContract.AlgorithmEffect) o, continuation);
    }
}
