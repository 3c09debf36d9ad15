/*
 * Wraps a finished pose-update result as a zero-argument effect builder. Invoke returns the stored
 * result itself each time, neither copying nor rebuilding it, so the view model can send an
 * already computed result as an effect.
 */
package com.f101.vrlite.biz.depend.point_cloud.viewmodel;

import com.f101.vrlite.biz.depend.point_cloud.contract.AlgorithmContract;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class PoseEstimationUpdatePoseStateUpdate extends
        Lambda implements Function0 {

    final AlgorithmContract.AlgorithmEffect.PoseEstimationUpdatePoseResult result;

    PoseEstimationUpdatePoseStateUpdate(
            AlgorithmContract.AlgorithmEffect.PoseEstimationUpdatePoseResult
                    arg) {
        super(0);
        this.result = arg;
    }

    public final AlgorithmContract.AlgorithmEffect createEffect() {
        return this.result;
    }

    @Override
    public Object invoke() {
        return createEffect();
    }

}
