/*
 * Supplies, as a no-argument function, the loading action for the point-cloud generation stage of
 * the algorithm workflow.
 */
package com.f101.vrlite.biz.capture.viewmodel;

import com.f101.vrlite.base.components.mvi.BaseAction;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class PointCloudGeneratingProvider extends Lambda implements Function0 {
    public static final PointCloudGeneratingProvider INSTANCE = new PointCloudGeneratingProvider();

    PointCloudGeneratingProvider() {
        super(0);
    }

    public final BaseAction createPointCloudGenerating() {
        // Shows "point cloud generating...". ControlPanelAlgorithmEffectCollector sends this for
        // OdometryGenerateStart in local tests.
        return (BaseAction) (new BaseAction.ShowLoading("点云生成中..."));
    }

    /**
     * Each invoke returns a new ShowLoading, so the shared INSTANCE holds no per-call state.
     */
    @Override
    public Object invoke() {
        return this.createPointCloudGenerating();
    }
}
