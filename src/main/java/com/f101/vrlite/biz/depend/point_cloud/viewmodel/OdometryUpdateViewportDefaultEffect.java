/*
 * Supplies the fallback viewport pose update outcome. On each call the shared, stateless instance
 * builds a new OdometryUpdateViewportPoseResult with false and the OTHERS state code, so no result
 * object is shared.
 */
package com.f101.vrlite.biz.depend.point_cloud.viewmodel;

import com.f101.vrlite.biz.center.api.algorithm.odometry.OdometryResult;
import com.f101.vrlite.biz.depend.point_cloud.contract.AlgorithmContract;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class OdometryUpdateViewportDefaultEffect extends Lambda implements Function0 {
    public static final OdometryUpdateViewportDefaultEffect INSTANCE = new OdometryUpdateViewportDefaultEffect();

    OdometryUpdateViewportDefaultEffect() {
        super(0);
    }

    @Override
    public final AlgorithmContract.AlgorithmEffect invoke() {
        return new AlgorithmContract.AlgorithmEffect.OdometryUpdateViewportPoseResult(false, OdometryResult.OTHERS.getState());
    }
}
