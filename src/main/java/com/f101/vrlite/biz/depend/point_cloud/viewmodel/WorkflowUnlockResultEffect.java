/*
 * Returns a captured WorkflowUnlockResult unchanged each time it is invoked, so that a result
 * computed earlier can be handed over as an effect supplier.
 */
package com.f101.vrlite.biz.depend.point_cloud.viewmodel;

import com.f101.vrlite.biz.depend.point_cloud.contract.AlgorithmContract;
import com.f101.vrlite.biz.depend.point_cloud.contract.AlgorithmWorkflowContract;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * The type arguments make invoke return AlgorithmEffect directly, so callers need no cast.
 */
final class WorkflowUnlockResultEffect extends Lambda<AlgorithmContract.AlgorithmEffect> implements Function0<AlgorithmContract.AlgorithmEffect> {
    final AlgorithmWorkflowContract.AlgorithmWorkflowEffect.WorkflowUnlockResult result;

    WorkflowUnlockResultEffect(AlgorithmWorkflowContract.AlgorithmWorkflowEffect.WorkflowUnlockResult workflowUnlockResult) {
        super(0);
        this.result = workflowUnlockResult;
    }

    @Override
    public AlgorithmContract.AlgorithmEffect invoke() {
        return createEffect();
    }

    public final AlgorithmContract.AlgorithmEffect createEffect() {
        return this.result;
    }
}
