/*
 * Supplies, as a no-argument function, the loading action for the depth-map stage of the algorithm
 * workflow.
 */
package com.f101.vrlite.biz.capture.viewmodel;

import com.f101.vrlite.base.components.mvi.BaseAction;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class DepthMapLoadingProvider extends Lambda implements Function0 {
    public static final DepthMapLoadingProvider INSTANCE = new DepthMapLoadingProvider();

    DepthMapLoadingProvider() {
        super(0);
    }

    public final BaseAction createDepthMapLoading() {
        // Shows "depth map computing...". ControlPanelAlgorithmEffectCollector sends this for PanoDepthStart
        // in local tests.
        return (BaseAction) (new BaseAction.ShowLoading("深度图计算中..."));
    }

    /**
     * Delegates to createDepthMapLoading, so each call yields a new ShowLoading while the provider
     * stays a stateless shared INSTANCE.
     */
    @Override
    public Object invoke() {
        return this.createDepthMapLoading();
    }
}
