/*
 * Supplies the ShowLoading action for the algorithm initialization stage.
 * ControlPanelAlgorithmEffectCollector passes the shared INSTANCE to sendAction.
 */
package com.f101.vrlite.biz.capture.viewmodel;

import com.f101.vrlite.base.components.mvi.BaseAction;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class AlgorithmInitLoadingProvider extends Lambda implements Function0 {
    public static final AlgorithmInitLoadingProvider INSTANCE = new AlgorithmInitLoadingProvider();

    AlgorithmInitLoadingProvider() {
        super(0);
    }

    public final BaseAction createAlgorithmInitLoading() {
        // Shows "algorithm module initializing...". ControlPanelAlgorithmEffectCollector sends this for
        // InitStart when isLocalTest is true.
        return (BaseAction) (new BaseAction.ShowLoading("算法模块初始化中..."));
    }

    /**
     * Each invoke builds a new ShowLoading, so no action object is reused between sends and the
     * shared INSTANCE holds no state.
     */
    @Override
    public Object invoke() {
        return this.createAlgorithmInitLoading();
    }
}
