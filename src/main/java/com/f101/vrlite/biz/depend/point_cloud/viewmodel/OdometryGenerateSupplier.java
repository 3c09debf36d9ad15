/*
 * Wraps an OdometryGenerateResult in a Function0 whose invoke returns that captured object as an
 * AlgorithmEffect, the same form the error handlers pass to sendEffect.
 */
package com.f101.vrlite.biz.depend.point_cloud.viewmodel;

import com.f101.vrlite.biz.depend.point_cloud.contract.AlgorithmContract.AlgorithmEffect;
import com.f101.vrlite.biz.depend.point_cloud.contract.AlgorithmContract.AlgorithmEffect.OdometryGenerateResult;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class OdometryGenerateSupplier extends Lambda implements Function0 {
    final OdometryGenerateResult result;

    public final AlgorithmEffect getEffect() {
        // Returns the instance given to the constructor, not a copy.
        return (AlgorithmEffect) result;
    }

    OdometryGenerateSupplier(OdometryGenerateResult odometryGenerateResult) {
        super(0);
        this.result = odometryGenerateResult;
    }

    @Override
    public Object invoke() {
        return getEffect();
    }
}
