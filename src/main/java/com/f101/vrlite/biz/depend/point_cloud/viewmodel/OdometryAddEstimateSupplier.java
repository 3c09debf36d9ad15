/*
 * Carries an OdometryAddEstimateResult as a Function0 so it can be passed where a function
 * yielding an AlgorithmEffect is required; invoke returns the captured result.
 */
package com.f101.vrlite.biz.depend.point_cloud.viewmodel;

import com.f101.vrlite.biz.depend.point_cloud.contract.AlgorithmContract.AlgorithmEffect;
import com.f101.vrlite.biz.depend.point_cloud.contract.AlgorithmContract.AlgorithmEffect.OdometryAddEstimateResult;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class OdometryAddEstimateSupplier extends Lambda implements Function0 {
    final OdometryAddEstimateResult result;

    public final AlgorithmEffect getEffect() {
        return (AlgorithmEffect) result;
    }

    OdometryAddEstimateSupplier(OdometryAddEstimateResult odometryAddEstimateResult) {
        // Arity 0 is given to the Kotlin Lambda base to match the argument-less invoke.
        super(0);
        this.result = odometryAddEstimateResult;
    }

    @Override
    public Object invoke() {
        return getEffect();
    }
}
