package com.f101.vrlite.biz.depend.point_cloud.viewmodel;

import com.f101.vrlite.biz.center.api.algorithm.odometry.OdometryResult;
import com.f101.vrlite.biz.depend.point_cloud.contract.AlgorithmContract;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Always reports false with the OTHERS result state, plus the view model's identity matrix
 * (matrixPool) as the out transform.
 */
final class OdometryEstimateEffect extends Lambda implements Function0 {
    final AlgorithmViewModel viewModel;

    OdometryEstimateEffect(AlgorithmViewModel algorithmViewModel) {
        super(0);
        this.viewModel = algorithmViewModel;
    }

    @Override
    public final AlgorithmContract.AlgorithmEffect invoke() {
        return new AlgorithmContract.AlgorithmEffect.OdometryAddEstimateResult(false, OdometryResult.OTHERS.getState(), this.viewModel.getMatrixPool());
    }
}
