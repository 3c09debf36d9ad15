/*
 * Wraps a WorkflowUpdateViewportPoseResult as a Function0 of AlgorithmEffect. Invoke returns the
 * captured result directly, as the real-result counterpart to the fixed false default.
 */
package com.f101.vrlite.biz.depend.point_cloud.viewmodel;

import com.f101.vrlite.biz.depend.point_cloud.contract.AlgorithmContract.AlgorithmEffect;
import com.f101.vrlite.biz.depend.point_cloud.contract.AlgorithmWorkflowContract.AlgorithmWorkflowEffect.WorkflowUpdateViewportPoseResult;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class WorkflowUpdateViewportPoseSupplier extends Lambda<AlgorithmEffect> implements Function0<AlgorithmEffect> {
    /**
     * Final and assigned once in the constructor, so every invoke yields the same instance.
     */
    final WorkflowUpdateViewportPoseResult result;

    public final AlgorithmEffect getEffect() {
        return (AlgorithmEffect) result;
    }

    WorkflowUpdateViewportPoseSupplier(WorkflowUpdateViewportPoseResult workflowUpdateViewportPoseResult) {
        super(0);
        this.result = workflowUpdateViewportPoseResult;
    }

    @Override
    public AlgorithmEffect invoke() {
        return getEffect();
    }
}
