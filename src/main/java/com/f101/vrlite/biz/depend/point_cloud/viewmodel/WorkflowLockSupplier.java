/*
 * Holds a WorkflowLockResult and returns it from invoke as an AlgorithmEffect. Its generic types
 * let callers use the result without casting.
 */
package com.f101.vrlite.biz.depend.point_cloud.viewmodel;

import com.f101.vrlite.biz.depend.point_cloud.contract.AlgorithmContract.AlgorithmEffect;
import com.f101.vrlite.biz.depend.point_cloud.contract.AlgorithmWorkflowContract.AlgorithmWorkflowEffect.WorkflowLockResult;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class WorkflowLockSupplier extends Lambda<AlgorithmEffect> implements Function0<AlgorithmEffect> {
    final WorkflowLockResult result;

    public final AlgorithmEffect getEffect() {
        return (AlgorithmEffect) result;
    }

    /**
     * The Lambda base gets arity 0, matching invoke's empty parameter list.
     */
    WorkflowLockSupplier(WorkflowLockResult workflowLockResult) {
        super(0);
        this.result = workflowLockResult;
    }

    @Override
    public AlgorithmEffect invoke() {
        return getEffect();
    }
}
