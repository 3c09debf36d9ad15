/*
 * Wraps a WorkflowAddResult as a typed Function0 of AlgorithmEffect, so invoke returns the stored
 * result with no cast needed at the call site.
 */
package com.f101.vrlite.biz.depend.point_cloud.viewmodel;

import com.f101.vrlite.biz.depend.point_cloud.contract.AlgorithmContract.AlgorithmEffect;
import com.f101.vrlite.biz.depend.point_cloud.contract.AlgorithmWorkflowContract.AlgorithmWorkflowEffect.WorkflowAddResult;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class WorkflowAddSupplier extends Lambda<AlgorithmEffect> implements Function0<AlgorithmEffect> {
    /**
     * Set once in the constructor and returned unchanged by each invoke.
     */
    final WorkflowAddResult result;

    public final AlgorithmEffect getEffect() {
        return (AlgorithmEffect) result;
    }

    WorkflowAddSupplier(WorkflowAddResult workflowAddResult) {
        super(0);
        this.result = workflowAddResult;
    }

    @Override
    public AlgorithmEffect invoke() {
        return getEffect();
    }
}
