/*
 * Collects point-cloud states and, for each one, counts the entries in the state's system map and
 * sets the control panel's hasPointCloud flag through HasPointCloudStateUpdate.
 */
package com.f101.vrlite.biz.capture.viewmodel;

import com.f101.vrlite.biz.depend.point_cloud.contract.PointCloudContract;

final class PointCloudStateConsumer implements kotlinx.coroutines.flow.FlowCollector {
    final ControlPanelViewModel viewModel;

    PointCloudStateConsumer(ControlPanelViewModel controlPanelViewModel) {
        this.viewModel = controlPanelViewModel;
    }

    public final Object handle(PointCloudContract.PointCloudState state, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        // Only the map's size matters: an empty map clears the flag, and a map with any entry sets
        // it.
        int size = state.getSystem().getMap().size();
        ControlPanelViewModel model = this.viewModel;
        model.setState(new HasPointCloudStateUpdate(model, size));
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public Object emit(Object o, kotlin.coroutines.Continuation continuation) {
        return handle((PointCloudContract.PointCloudState) o, continuation);
    }
}
