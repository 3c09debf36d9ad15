/*
 * Provides the fallback depth-estimation effect that PanoDepthErrorHandler sends: a failed
 * PanoDepthEstimateDepthResult.
 */
package com.f101.vrlite.biz.depend.point_cloud.viewmodel;

import com.f101.vrlite.biz.center.api.algorithm.image.DepthImageInfo;
import com.f101.vrlite.biz.depend.point_cloud.contract.AlgorithmContract.AlgorithmEffect;
import com.f101.vrlite.biz.depend.point_cloud.contract.AlgorithmContract.AlgorithmEffect.PanoDepthEstimateDepthResult;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class PanoDepthDefaultSupplier extends Lambda implements Function0 {
    public static final PanoDepthDefaultSupplier INSTANCE = new PanoDepthDefaultSupplier();

    public final AlgorithmEffect getEffect() {
        // The DepthImageInfo is filled with an empty string, two zero ints and a zero long, so
        // receivers get a complete object rather than null; a new one is built per invoke.
        return new PanoDepthEstimateDepthResult(false, new DepthImageInfo("", 0, 0, 0L));
    }

    PanoDepthDefaultSupplier() {
        super(0);
    }

    @Override
    public Object invoke() {
        return getEffect();
    }
}
