/*
 * Makes a PanoDepthCreateInstanceResult available as a Function0; each invoke returns the single
 * result captured at construction, typed as AlgorithmEffect.
 */
package com.f101.vrlite.biz.depend.point_cloud.viewmodel;

import com.f101.vrlite.biz.depend.point_cloud.contract.AlgorithmContract.AlgorithmEffect;
import com.f101.vrlite.biz.depend.point_cloud.contract.AlgorithmContract.AlgorithmEffect.PanoDepthCreateInstanceResult;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class PanoDepthCreateInstanceSupplier extends Lambda implements Function0 {
    final PanoDepthCreateInstanceResult result;

    public final AlgorithmEffect getEffect() {
        // Only the static type changes; callers receive the very object passed to the constructor.
        return (AlgorithmEffect) result;
    }

    PanoDepthCreateInstanceSupplier(PanoDepthCreateInstanceResult panoDepthCreateInstanceResult) {
        super(0);
        this.result = panoDepthCreateInstanceResult;
    }

    @Override
    public Object invoke() {
        return getEffect();
    }
}
