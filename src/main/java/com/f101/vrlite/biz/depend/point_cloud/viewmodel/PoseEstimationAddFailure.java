/*
 * Shared zero-argument builder for a failed pose-estimation add, sent by
 * PoseEstimationAddErrorHandler: each invoke creates a new PoseEstimationAddResult with success
 * false and the PoseTrackingState.OTHERS state code. The singleton keeps no state between errors.
 */
package com.f101.vrlite.biz.depend.point_cloud.viewmodel;

import com.f101.vrlite.biz.center.api.algorithm.pose.PoseTrackingState;
import com.f101.vrlite.biz.depend.point_cloud.contract.AlgorithmContract;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class PoseEstimationAddFailure extends Lambda implements
        Function0{

    public static final PoseEstimationAddFailure INSTANCE = new PoseEstimationAddFailure();

    PoseEstimationAddFailure() {
        super(0);
    }

    public final AlgorithmContract.AlgorithmEffect createEffect() {
        return new AlgorithmContract.AlgorithmEffect.PoseEstimationAddResult(
                false, PoseTrackingState.OTHERS.getState());
    }

    @Override
    public Object invoke() {
        return createEffect();
    }
}
