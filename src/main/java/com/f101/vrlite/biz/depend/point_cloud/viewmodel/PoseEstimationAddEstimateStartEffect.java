/*
 * Returns the PoseEstimationAddEstimateStart workflow effect when invoked. The lambda holds no
 * state and is shared as a single instance, and so is the effect it returns, so repeated calls
 * yield one object.
 */
package com.f101.vrlite.biz.depend.point_cloud.viewmodel;

import com.f101.vrlite.biz.depend.point_cloud.contract.AlgorithmContract;
import com.f101.vrlite.biz.depend.point_cloud.contract.AlgorithmWorkflowContract;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class PoseEstimationAddEstimateStartEffect extends Lambda implements Function0 {
    public static final PoseEstimationAddEstimateStartEffect INSTANCE = new PoseEstimationAddEstimateStartEffect();

    PoseEstimationAddEstimateStartEffect() {
        super(0);
    }

    @Override
    public Object invoke() {
        return createEffect();
    }

    public final AlgorithmContract.AlgorithmEffect createEffect() {
        return AlgorithmWorkflowContract.AlgorithmWorkflowEffect.PoseEstimationAddEstimateStart.INSTANCE;
    }
}
