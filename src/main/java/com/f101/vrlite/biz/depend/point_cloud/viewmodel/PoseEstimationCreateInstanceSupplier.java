/*
 * Wraps a PoseEstimationCreateInstanceResult in a Function0. The constructor stores it, and invoke
 * returns that object as an AlgorithmEffect, the same one on repeated calls.
 */
package com.f101.vrlite.biz.depend.point_cloud.viewmodel;

import com.f101.vrlite.biz.depend.point_cloud.contract.AlgorithmContract.AlgorithmEffect;
import com.f101.vrlite.biz.depend.point_cloud.contract.AlgorithmContract.AlgorithmEffect.PoseEstimationCreateInstanceResult;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class PoseEstimationCreateInstanceSupplier extends Lambda implements Function0 {
    final PoseEstimationCreateInstanceResult result;

    public final AlgorithmEffect getEffect() {
        return (AlgorithmEffect) result;
    }

    /**
     * Arity 0 is declared to the Kotlin Lambda base, matching the argument-less invoke.
     */
    PoseEstimationCreateInstanceSupplier(PoseEstimationCreateInstanceResult poseEstimationCreateInstanceResult) {
        super(0);
        this.result = poseEstimationCreateInstanceResult;
    }

    @Override
    public Object invoke() {
        return getEffect();
    }
}
