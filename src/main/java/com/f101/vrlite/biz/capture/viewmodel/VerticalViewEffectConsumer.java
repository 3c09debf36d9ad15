/*
 * Flow collector that shows or hides the control panel's point-cloud panel from vertical-view
 * selection updates: a PointCloudUpdateSelected effect with a selected point cloud sends
 * ShowPointCloudPanelEffect, one without sends HidePointCloudPanelEffect, both through sendEffect.
 */
package com.f101.vrlite.biz.capture.viewmodel;

import com.f101.vrlite.biz.depend.point_cloud.contract.VerticalViewContract;

final class VerticalViewEffectConsumer implements kotlinx.coroutines.flow.FlowCollector {
    final ControlPanelViewModel viewModel;

    VerticalViewEffectConsumer(ControlPanelViewModel controlPanelViewModel) {
        this.viewModel = controlPanelViewModel;
    }

    public final Object handle(VerticalViewContract.VerticalViewEffect effect, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        if (effect instanceof VerticalViewContract.VerticalViewEffect.PointCloudUpdateSelected) {
            ControlPanelViewModel model;
            kotlin.jvm.internal.Lambda panelEffect;
            // Only whether the selection is null is checked, so moving from one selected cloud to
            // another sends Show again; other vertical-view effects send nothing.
            if (((VerticalViewContract.VerticalViewEffect.PointCloudUpdateSelected) effect).getSelectedPointCloud() != null) {
                model = this.viewModel;
                panelEffect = ShowPointCloudPanelEffect.INSTANCE;
            } else {
                model = this.viewModel;
                panelEffect = HidePointCloudPanelEffect.INSTANCE;
            }
            model.sendEffect((kotlin.jvm.functions.Function0) panelEffect);
        }
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public Object emit(Object o, kotlin.coroutines.Continuation continuation) {
        return handle((VerticalViewContract.VerticalViewEffect) o, continuation);
    }
}
