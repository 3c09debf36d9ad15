/*
 * Wraps an OdometryUpdatePointCloudPoseResult, fixed at construction, as a supplier, so that a
 * computed pose result uses the same supplier path as OdometryUpdatePoseDefaultEffect.
 */
package com.f101.vrlite.biz.depend.point_cloud.viewmodel;

import com.f101.vrlite.biz.depend.point_cloud.contract.AlgorithmContract;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class OdometryUpdatePoseEffect extends Lambda<AlgorithmContract.AlgorithmEffect> implements Function0<AlgorithmContract.AlgorithmEffect> {
    final AlgorithmContract.AlgorithmEffect.OdometryUpdatePointCloudPoseResult result;

    OdometryUpdatePoseEffect(AlgorithmContract.AlgorithmEffect.OdometryUpdatePointCloudPoseResult result) {
        super(0);
        this.result = result;
    }

    @Override
    public final AlgorithmContract.AlgorithmEffect invoke() {
        // Returns the stored instance itself on every call, never a new one.
        return (AlgorithmContract.AlgorithmEffect) this.result;
    }
}
