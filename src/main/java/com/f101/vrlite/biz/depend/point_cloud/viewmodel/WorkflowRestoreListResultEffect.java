/*
 * Wraps a WorkflowRestoreListResult that already exists and returns that same object on each
 * invocation, so a finished result can be passed wherever an effect-producing function is
 * expected.
 */
package com.f101.vrlite.biz.depend.point_cloud.viewmodel;

import com.f101.vrlite.biz.depend.point_cloud.contract.AlgorithmContract;
import com.f101.vrlite.biz.depend.point_cloud.contract.AlgorithmWorkflowContract;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class WorkflowRestoreListResultEffect extends Lambda implements Function0 {
    final AlgorithmWorkflowContract.AlgorithmWorkflowEffect.WorkflowRestoreListResult result;

    WorkflowRestoreListResultEffect(AlgorithmWorkflowContract.AlgorithmWorkflowEffect.WorkflowRestoreListResult workflowRestoreListResult) {
        super(0);
        this.result = workflowRestoreListResult;
    }

    @Override
    public Object invoke() {
        return createEffect();
    }

    public final AlgorithmContract.AlgorithmEffect createEffect() {
        // No copy is made, so changes to the result before invocation reach the receiver.
        return this.result;
    }
}
