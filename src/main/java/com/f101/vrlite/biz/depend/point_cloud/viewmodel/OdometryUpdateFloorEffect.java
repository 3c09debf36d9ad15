/*
 * Wraps an OdometryUpdateFloorResult as a no-argument supplier of an algorithm effect, with the
 * result fixed at construction.
 */
package com.f101.vrlite.biz.depend.point_cloud.viewmodel;

import com.f101.vrlite.biz.depend.point_cloud.contract.AlgorithmContract;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class OdometryUpdateFloorEffect extends Lambda<AlgorithmContract.AlgorithmEffect> implements Function0<AlgorithmContract.AlgorithmEffect> {
    final AlgorithmContract.AlgorithmEffect.OdometryUpdateFloorResult result;

    OdometryUpdateFloorEffect(AlgorithmContract.AlgorithmEffect.OdometryUpdateFloorResult result) {
        super(0);
        this.result = result;
    }

    @Override
    public final AlgorithmContract.AlgorithmEffect invoke() {
        // Each call returns that one stored instance unchanged, so repeated calls yield the
        // identical object.
        return (AlgorithmContract.AlgorithmEffect) this.result;
    }
}
