/*
 * Supplies, as a no-argument function, the loading action for the alignment computation that
 * follows OdometryAddEstimateStart.
 */
package com.f101.vrlite.biz.capture.viewmodel;

import com.f101.vrlite.base.components.mvi.BaseAction;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class PoseEstimationLoadingProvider extends Lambda implements Function0 {
    public static final PoseEstimationLoadingProvider INSTANCE = new PoseEstimationLoadingProvider();

    PoseEstimationLoadingProvider() {
        super(0);
    }

    public final BaseAction createPoseEstimationLoading() {
        // Shows the alignment-computing text. ControlPanelAlgorithmEffectCollector sends this for
        // OdometryAddEstimateStart in local tests.
        return (BaseAction) (new BaseAction.ShowLoading("吸附对齐计算中..."));
    }

    /**
     * This action is separate from ShowPoseEstimatingLoading, which the collector sends for
     * PoseEstimationAddEstimateStart. Each call builds a new action.
     */
    @Override
    public Object invoke() {
        return this.createPoseEstimationLoading();
    }
}
