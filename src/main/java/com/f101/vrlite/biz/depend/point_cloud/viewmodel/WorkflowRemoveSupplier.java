/*
 * Carries a WorkflowRemoveResult as a Function0 typed to AlgorithmEffect. Invoke returns the
 * instance captured at construction, so repeated calls yield the same object.
 */
package com.f101.vrlite.biz.depend.point_cloud.viewmodel;

import com.f101.vrlite.biz.depend.point_cloud.contract.AlgorithmContract.AlgorithmEffect;
import com.f101.vrlite.biz.depend.point_cloud.contract.AlgorithmWorkflowContract.AlgorithmWorkflowEffect.WorkflowRemoveResult;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class WorkflowRemoveSupplier extends Lambda<AlgorithmEffect> implements Function0<AlgorithmEffect> {
    final WorkflowRemoveResult result;

    public final AlgorithmEffect getEffect() {
        return (AlgorithmEffect) result;
    }

    WorkflowRemoveSupplier(WorkflowRemoveResult workflowRemoveResult) {
        // Arity 0 for the Kotlin Lambda base matches invoke taking no arguments.
        super(0);
        this.result = workflowRemoveResult;
    }

    @Override
    public AlgorithmEffect invoke() {
        return getEffect();
    }
}
