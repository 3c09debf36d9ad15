/*
 * Exposes a PanoDepthEstimateDepthResult through Function0, so it is handed on as a function and
 * read only when invoked; invoke returns the captured result unchanged.
 */
package com.f101.vrlite.biz.depend.point_cloud.viewmodel;

import com.f101.vrlite.biz.depend.point_cloud.contract.AlgorithmContract.AlgorithmEffect;
import com.f101.vrlite.biz.depend.point_cloud.contract.AlgorithmContract.AlgorithmEffect.PanoDepthEstimateDepthResult;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class PanoDepthEstimateSupplier extends Lambda implements Function0 {
    /**
     * Final and set once, so every invoke yields the same instance.
     */
    final PanoDepthEstimateDepthResult result;

    public final AlgorithmEffect getEffect() {
        return (AlgorithmEffect) result;
    }

    PanoDepthEstimateSupplier(PanoDepthEstimateDepthResult panoDepthEstimateDepthResult) {
        super(0);
        this.result = panoDepthEstimateDepthResult;
    }

    @Override
    public Object invoke() {
        return getEffect();
    }
}
