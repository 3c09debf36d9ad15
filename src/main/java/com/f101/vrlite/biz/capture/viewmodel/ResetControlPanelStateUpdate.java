/*
 * Reducer that returns a copy of the control panel's current state with capturing set to false and
 * hasPointCloud unchanged; its body matches ResetControlPanelStateOnFailure.
 */
package com.f101.vrlite.biz.capture.viewmodel;

import com.f101.vrlite.biz.capture.contract.ControlPanelContract;

final class ResetControlPanelStateUpdate extends kotlin.jvm.internal.Lambda<ControlPanelContract.ControlPanelState>
        implements kotlin.jvm.functions.Function1<ControlPanelContract.ControlPanelState, ControlPanelContract.ControlPanelState> {
    final ControlPanelViewModel viewModel;

    ResetControlPanelStateUpdate(ControlPanelViewModel controlPanelViewModel) {
        super(1);
        this.viewModel = controlPanelViewModel;
    }

    @Override
    public final ControlPanelContract.ControlPanelState invoke(ControlPanelContract.ControlPanelState $this$setState) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter($this$setState, "$this$setState");
        // The copy is taken from viewModel.getState(), so the receiver passed by setState only
        // gets a null check.
        return this.viewModel.getState().copy(false, this.viewModel.getState().getHasPointCloud());
    }
}
