/*
 * Shared zero-argument builder for a failed odometry floor update: each invoke creates a new
 * OdometryUpdateFloorResult with success false and the OdometryResult.OTHERS state code. The
 * singleton holds no state, so it can be reused for every error.
 */
package com.f101.vrlite.biz.depend.point_cloud.viewmodel;

import com.f101.vrlite.biz.center.api.algorithm.odometry.OdometryResult;
import com.f101.vrlite.biz.depend.point_cloud.contract.AlgorithmContract;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class OdometryUpdateFloorFailure extends Lambda implements Function0 {
    public static final OdometryUpdateFloorFailure INSTANCE = new OdometryUpdateFloorFailure();

    OdometryUpdateFloorFailure() {
        super(0);
    }

    public final AlgorithmContract.AlgorithmEffect createEffect() {
        return new AlgorithmContract.AlgorithmEffect.OdometryUpdateFloorResult(false, OdometryResult.OTHERS.getState());
    }

    @Override
    public Object invoke() {
        return createEffect();
    }
}
