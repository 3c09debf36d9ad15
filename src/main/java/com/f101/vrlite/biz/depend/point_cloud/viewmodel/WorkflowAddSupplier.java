package com.f101.vrlite.biz.depend.point_cloud.viewmodel;

import com.f101.vrlite.biz.depend.point_cloud.contract.AlgorithmContract.AlgorithmEffect;
import com.f101.vrlite.biz.depend.point_cloud.contract.AlgorithmWorkflowContract.AlgorithmWorkflowEffect.WorkflowAddResult;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Wraps a workflow-add result from the workflow contract and returns it typed as AlgorithmEffect
 * for sendEffect.
 */
final class WorkflowAddSupplier extends Lambda implements Function0 {
    final WorkflowAddResult result;

    public final AlgorithmEffect getEffect() {
        return (AlgorithmEffect) result;
    }

    WorkflowAddSupplier(WorkflowAddResult workflowAddResult) {
        this.result = workflowAddResult;
        super(0);
    }

    @Override
    public Object invoke() {
        return getEffect();
    }
}
