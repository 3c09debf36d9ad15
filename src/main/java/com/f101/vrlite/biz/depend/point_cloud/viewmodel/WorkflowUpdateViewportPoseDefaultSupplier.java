/*
 * Supplies the fallback viewport-pose update effect, a WorkflowUpdateViewportPoseResult holding
 * only false, for WorkflowUpdateViewportPoseErrorHandler to send.
 */
package com.f101.vrlite.biz.depend.point_cloud.viewmodel;

import com.f101.vrlite.biz.depend.point_cloud.contract.AlgorithmContract.AlgorithmEffect;
import com.f101.vrlite.biz.depend.point_cloud.contract.AlgorithmWorkflowContract.AlgorithmWorkflowEffect.WorkflowUpdateViewportPoseResult;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class WorkflowUpdateViewportPoseDefaultSupplier extends Lambda implements Function0 {
    public static final WorkflowUpdateViewportPoseDefaultSupplier INSTANCE = new WorkflowUpdateViewportPoseDefaultSupplier();

    public final AlgorithmEffect getEffect() {
        // A new result is made per invoke; only the supplier itself is shared through INSTANCE.
        return new WorkflowUpdateViewportPoseResult(false);
    }

    WorkflowUpdateViewportPoseDefaultSupplier() {
        super(0);
    }

    @Override
    public Object invoke() {
        return getEffect();
    }
}
