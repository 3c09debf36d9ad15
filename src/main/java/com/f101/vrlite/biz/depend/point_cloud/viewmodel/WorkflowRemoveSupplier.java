package com.f101.vrlite.biz.depend.point_cloud.viewmodel;

import com.f101.vrlite.biz.depend.point_cloud.contract.AlgorithmContract.AlgorithmEffect;
import com.f101.vrlite.biz.depend.point_cloud.contract.AlgorithmWorkflowContract.AlgorithmWorkflowEffect.WorkflowRemoveResult;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Wraps a workflow-remove result as a no-argument function for sendEffect. Every invoke returns
 * that same stored instance.
 */
final class WorkflowRemoveSupplier extends Lambda implements Function0 {
    final WorkflowRemoveResult result;

    public final AlgorithmEffect getEffect() {
        return (AlgorithmEffect) result;
    }

    WorkflowRemoveSupplier(WorkflowRemoveResult workflowRemoveResult) {
        this.result = workflowRemoveResult;
        super(0);
    }

    @Override
    public Object invoke() {
        return getEffect();
    }
}
