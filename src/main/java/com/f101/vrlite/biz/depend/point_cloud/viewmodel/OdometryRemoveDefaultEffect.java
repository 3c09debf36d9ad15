/*
 * Supplies the fallback odometry-remove outcome that OdometryRemoveErrorHandler passes on after an
 * error. Each call builds a new OdometryRemoveResult with false and the OTHERS state code, so no
 * result object is shared.
 */
package com.f101.vrlite.biz.depend.point_cloud.viewmodel;

import com.f101.vrlite.biz.center.api.algorithm.odometry.OdometryResult;
import com.f101.vrlite.biz.depend.point_cloud.contract.AlgorithmContract;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class OdometryRemoveDefaultEffect extends Lambda implements Function0 {
    public static final OdometryRemoveDefaultEffect INSTANCE = new OdometryRemoveDefaultEffect();

    OdometryRemoveDefaultEffect() {
        super(0);
    }

    @Override
    public final AlgorithmContract.AlgorithmEffect invoke() {
        return new AlgorithmContract.AlgorithmEffect.OdometryRemoveResult(false, OdometryResult.OTHERS.getState());
    }
}
