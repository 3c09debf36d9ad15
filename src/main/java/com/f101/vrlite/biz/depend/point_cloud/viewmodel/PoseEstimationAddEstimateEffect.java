package com.f101.vrlite.biz.depend.point_cloud.viewmodel;

import com.f101.vrlite.biz.center.api.algorithm.pose.PoseTrackingState;
import com.f101.vrlite.biz.depend.point_cloud.contract.AlgorithmContract;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Builds the add-estimate failure result: false with the OTHERS state. It also carries the view
 * model's identity matrix (matrixPool) as the out transform.
 */
final class PoseEstimationAddEstimateEffect extends Lambda
        implements Function0 {

    final AlgorithmViewModel viewModel;

    PoseEstimationAddEstimateEffect(AlgorithmViewModel viewModel) {
        super(0);
        this.viewModel = viewModel;
    }

    public final AlgorithmContract.AlgorithmEffect createEffect() {
        return new AlgorithmContract.AlgorithmEffect.PoseEstimationAddEstimateResult(
                false, PoseTrackingState.OTHERS.getState(), viewModel.getMatrixPool());
    }

    @Override
    public Object invoke() {
        return createEffect();
    }
}
