/*
 * Reducer that sets the control panel's hasPointCloud flag from a point-cloud count while keeping
 * its capturing flag; PointCloudStateConsumer builds one for each point-cloud state and passes it
 * to setState.
 */
package com.f101.vrlite.biz.capture.viewmodel;

import com.f101.vrlite.biz.capture.contract.ControlPanelContract;

final class HasPointCloudStateUpdate extends kotlin.jvm.internal.Lambda<ControlPanelContract.ControlPanelState>
        implements kotlin.jvm.functions.Function1<ControlPanelContract.ControlPanelState, ControlPanelContract.ControlPanelState> {
    final ControlPanelViewModel viewModel;
    final int pointCloudCount;

    HasPointCloudStateUpdate(ControlPanelViewModel controlPanelViewModel, int pointCloudCount) {
        super(1);
        this.viewModel = controlPanelViewModel;
        this.pointCloudCount = pointCloudCount;
    }

    @Override
    public final ControlPanelContract.ControlPanelState invoke(ControlPanelContract.ControlPanelState $this$setState) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter($this$setState, "$this$setState");
        // It copies the view model's current state rather than the receiver; a count of 0 gives
        // false, a count of 3 gives true.
        return this.viewModel.getState().copy(this.viewModel.getState().getCapturing(), pointCloudCount > 0);
    }
}
