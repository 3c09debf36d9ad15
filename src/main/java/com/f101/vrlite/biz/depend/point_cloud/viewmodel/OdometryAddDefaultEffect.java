/*
 * Supplies the fallback odometry-add outcome. Each call on the shared, stateless instance builds a
 * new OdometryAddResult marked false that carries the OTHERS state code instead of any specific
 * odometry state.
 */
package com.f101.vrlite.biz.depend.point_cloud.viewmodel;

import com.f101.vrlite.biz.center.api.algorithm.odometry.OdometryResult;
import com.f101.vrlite.biz.depend.point_cloud.contract.AlgorithmContract;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class OdometryAddDefaultEffect extends Lambda implements Function0 {
    public static final OdometryAddDefaultEffect INSTANCE = new OdometryAddDefaultEffect();

    OdometryAddDefaultEffect() {
        super(0);
    }

    @Override
    public final AlgorithmContract.AlgorithmEffect invoke() {
        return new AlgorithmContract.AlgorithmEffect.OdometryAddResult(false, OdometryResult.OTHERS.getState());
    }
}
