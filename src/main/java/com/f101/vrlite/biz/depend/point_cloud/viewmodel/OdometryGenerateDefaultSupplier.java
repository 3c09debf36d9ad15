/*
 * Builds the fallback odometry-generate effect, a failed OdometryGenerateResult with the state
 * code of OdometryResult.OTHERS. OdometryGenerateErrorHandler passes the shared INSTANCE to
 * sendEffect when generation throws.
 */
package com.f101.vrlite.biz.depend.point_cloud.viewmodel;

import com.f101.vrlite.biz.center.api.algorithm.odometry.OdometryResult;
import com.f101.vrlite.biz.depend.point_cloud.contract.AlgorithmContract.AlgorithmEffect;
import com.f101.vrlite.biz.depend.point_cloud.contract.AlgorithmContract.AlgorithmEffect.OdometryGenerateResult;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class OdometryGenerateDefaultSupplier extends Lambda implements Function0 {
    public static final OdometryGenerateDefaultSupplier INSTANCE = new OdometryGenerateDefaultSupplier();

    public final AlgorithmEffect getEffect() {
        // Unlike the wrapping suppliers, this allocates a new result on every invoke; only the
        // supplier is shared.
        return new OdometryGenerateResult(false, OdometryResult.OTHERS.getState());
    }

    OdometryGenerateDefaultSupplier() {
        super(0);
    }

    @Override
    public Object invoke() {
        return getEffect();
    }
}
