/*
 * Wraps an odometry-add result that is already built, so it can be handed out later as an
 * algorithm effect.
 */
package com.f101.vrlite.biz.depend.point_cloud.viewmodel;

import com.f101.vrlite.biz.depend.point_cloud.contract.AlgorithmContract;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class OdometryAddResultEffect extends Lambda<AlgorithmContract.AlgorithmEffect> implements Function0<AlgorithmContract.AlgorithmEffect> {
    final AlgorithmContract.AlgorithmEffect.OdometryAddResult result;

    OdometryAddResultEffect(AlgorithmContract.AlgorithmEffect.OdometryAddResult odometryAddResult) {
        super(0);
        this.result = odometryAddResult;
    }

    @Override
    public final AlgorithmContract.AlgorithmEffect invoke() {
        // Returns the stored object itself, not a copy, so every invoke hands out the same
        // instance.
        return this.result;
    }
}
