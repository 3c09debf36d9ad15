/*
 * Lets an OdometryCreateInstanceResult be supplied as a Function0: the constructor captures it and
 * every invoke returns that same instance typed as AlgorithmEffect.
 */
package com.f101.vrlite.biz.depend.point_cloud.viewmodel;

import com.f101.vrlite.biz.depend.point_cloud.contract.AlgorithmContract.AlgorithmEffect;
import com.f101.vrlite.biz.depend.point_cloud.contract.AlgorithmContract.AlgorithmEffect.OdometryCreateInstanceResult;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class OdometryCreateInstanceSupplier extends Lambda implements Function0 {
    /**
     * Captured at construction and never reassigned, since the field is final.
     */
    final OdometryCreateInstanceResult result;

    public final AlgorithmEffect getEffect() {
        return (AlgorithmEffect) result;
    }

    OdometryCreateInstanceSupplier(OdometryCreateInstanceResult odometryCreateInstanceResult) {
        super(0);
        this.result = odometryCreateInstanceResult;
    }

    @Override
    public Object invoke() {
        return getEffect();
    }
}
