/*
 * Wraps an OdometryRemoveResult, fixed at construction, as a no-argument supplier, so a computed
 * result can travel the same supplier path as the fallback one.
 */
package com.f101.vrlite.biz.depend.point_cloud.viewmodel;

import com.f101.vrlite.biz.depend.point_cloud.contract.AlgorithmContract;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class OdometryRemoveEffect extends Lambda<AlgorithmContract.AlgorithmEffect> implements Function0<AlgorithmContract.AlgorithmEffect> {
    final AlgorithmContract.AlgorithmEffect.OdometryRemoveResult result;

    OdometryRemoveEffect(AlgorithmContract.AlgorithmEffect.OdometryRemoveResult result) {
        super(0);
        this.result = result;
    }

    @Override
    public final AlgorithmContract.AlgorithmEffect invoke() {
        // Returns the same stored instance on every call, not a copy, and a null result passes
        // through unchanged.
        return (AlgorithmContract.AlgorithmEffect) this.result;
    }
}
