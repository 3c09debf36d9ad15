/*
 * Wraps an OdometryUpdateViewportPoseResult, fixed at construction, as a supplier, letting a
 * computed viewport result use the same path as OdometryUpdateViewportDefaultEffect.
 */
package com.f101.vrlite.biz.depend.point_cloud.viewmodel;

import com.f101.vrlite.biz.depend.point_cloud.contract.AlgorithmContract;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class OdometryUpdateViewportEffect extends Lambda<AlgorithmContract.AlgorithmEffect> implements Function0<AlgorithmContract.AlgorithmEffect> {
    final AlgorithmContract.AlgorithmEffect.OdometryUpdateViewportPoseResult result;

    OdometryUpdateViewportEffect(AlgorithmContract.AlgorithmEffect.OdometryUpdateViewportPoseResult result) {
        super(0);
        this.result = result;
    }

    @Override
    public final AlgorithmContract.AlgorithmEffect invoke() {
        // Hands back the one stored instance on every call, without copying it.
        return (AlgorithmContract.AlgorithmEffect) this.result;
    }
}
