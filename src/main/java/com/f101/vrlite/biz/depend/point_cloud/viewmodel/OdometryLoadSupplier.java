/*
 * Presents an OdometryLoadResult as a Function0 whose invoke returns the stored result typed as
 * AlgorithmEffect. The result is fixed at construction, so repeated calls give the same object.
 */
package com.f101.vrlite.biz.depend.point_cloud.viewmodel;

import com.f101.vrlite.biz.depend.point_cloud.contract.AlgorithmContract.AlgorithmEffect;
import com.f101.vrlite.biz.depend.point_cloud.contract.AlgorithmContract.AlgorithmEffect.OdometryLoadResult;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class OdometryLoadSupplier extends Lambda implements Function0 {
    final OdometryLoadResult result;

    public final AlgorithmEffect getEffect() {
        return (AlgorithmEffect) result;
    }

    OdometryLoadSupplier(OdometryLoadResult odometryLoadResult) {
        // Arity 0 to the Kotlin Lambda base matches invoke taking no arguments.
        super(0);
        this.result = odometryLoadResult;
    }

    @Override
    public Object invoke() {
        return getEffect();
    }
}
