/*
 * Creates the fallback effect for a failed pose-estimation odometry-state update, with success
 * false and the state code of PoseTrackingState.OTHERS. PoseOdometryErrorHandler sends its shared
 * INSTANCE.
 */
package com.f101.vrlite.biz.depend.point_cloud.viewmodel;

import com.f101.vrlite.biz.center.api.algorithm.pose.PoseTrackingState;
import com.f101.vrlite.biz.depend.point_cloud.contract.AlgorithmContract.AlgorithmEffect;
import com.f101.vrlite.biz.depend.point_cloud.contract.AlgorithmContract.AlgorithmEffect.PoseEstimationUpdateOdometryStateResult;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class PoseOdometryDefaultSupplier extends Lambda implements Function0 {
    public static final PoseOdometryDefaultSupplier INSTANCE = new PoseOdometryDefaultSupplier();

    public final AlgorithmEffect getEffect() {
        // Each invoke builds a new result; the singleton shares only the supplier, not the effect.
        return new PoseEstimationUpdateOdometryStateResult(false, PoseTrackingState.OTHERS.getState());
    }

    PoseOdometryDefaultSupplier() {
        super(0);
    }

    @Override
    public Object invoke() {
        return getEffect();
    }
}
