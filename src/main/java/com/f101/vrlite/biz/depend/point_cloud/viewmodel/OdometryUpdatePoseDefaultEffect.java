/*
 * Supplies the fallback point-cloud pose update outcome used by OdometryUpdatePoseErrorHandler.
 * Each call on the shared instance builds a new OdometryUpdatePointCloudPoseResult with false and
 * the OTHERS state code.
 */
package com.f101.vrlite.biz.depend.point_cloud.viewmodel;

import com.f101.vrlite.biz.center.api.algorithm.odometry.OdometryResult;
import com.f101.vrlite.biz.depend.point_cloud.contract.AlgorithmContract;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class OdometryUpdatePoseDefaultEffect extends Lambda implements Function0 {
    public static final OdometryUpdatePoseDefaultEffect INSTANCE = new OdometryUpdatePoseDefaultEffect();

    OdometryUpdatePoseDefaultEffect() {
        super(0);
    }

    @Override
    public final AlgorithmContract.AlgorithmEffect invoke() {
        return new AlgorithmContract.AlgorithmEffect.OdometryUpdatePointCloudPoseResult(false, OdometryResult.OTHERS.getState());
    }
}
