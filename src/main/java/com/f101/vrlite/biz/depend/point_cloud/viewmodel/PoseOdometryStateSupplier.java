/*
 * Carries a PoseEstimationUpdateOdometryStateResult as a Function0 whose invoke returns the stored
 * result typed as AlgorithmEffect. It is the counterpart that carries a real result rather than
 * the fixed default of PoseOdometryDefaultSupplier.
 */
package com.f101.vrlite.biz.depend.point_cloud.viewmodel;

import com.f101.vrlite.biz.depend.point_cloud.contract.AlgorithmContract.AlgorithmEffect;
import com.f101.vrlite.biz.depend.point_cloud.contract.AlgorithmContract.AlgorithmEffect.PoseEstimationUpdateOdometryStateResult;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class PoseOdometryStateSupplier extends Lambda implements Function0 {
    /**
     * Fixed at construction; no copy is made.
     */
    final PoseEstimationUpdateOdometryStateResult result;

    public final AlgorithmEffect getEffect() {
        return (AlgorithmEffect) result;
    }

    PoseOdometryStateSupplier(PoseEstimationUpdateOdometryStateResult poseEstimationUpdateOdometryStateResult) {
        super(0);
        this.result = poseEstimationUpdateOdometryStateResult;
    }

    @Override
    public Object invoke() {
        return getEffect();
    }
}
