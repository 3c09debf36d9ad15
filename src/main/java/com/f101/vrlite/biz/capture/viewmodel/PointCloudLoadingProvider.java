/*
 * Supplies, as a no-argument function, the loading action for the point-cloud loading stage of the
 * algorithm workflow.
 */
package com.f101.vrlite.biz.capture.viewmodel;

import com.f101.vrlite.base.components.mvi.BaseAction;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class PointCloudLoadingProvider extends Lambda implements Function0 {
    public static final PointCloudLoadingProvider INSTANCE = new PointCloudLoadingProvider();

    PointCloudLoadingProvider() {
        super(0);
    }

    public final BaseAction createPointCloudLoading() {
        // Shows "point cloud loading...". ControlPanelAlgorithmEffectCollector sends this for
        // OdometryLoadStart in local tests.
        return (BaseAction) (new BaseAction.ShowLoading("点云加载中..."));
    }

    /**
     * Each invoke returns a new ShowLoading, so the shared INSTANCE holds no per-call state.
     */
    @Override
    public Object invoke() {
        return this.createPointCloudLoading();
    }
}
