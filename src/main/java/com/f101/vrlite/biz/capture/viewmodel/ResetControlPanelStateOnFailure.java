package com.f101.vrlite.biz.capture.viewmodel;

import com.f101.vrlite.biz.capture.contract.ControlPanelContract;

final class ResetControlPanelStateOnFailure extends g.g.b.o<ControlPanelContract.ControlPanelState>
        implements g.g.a.b_2<ControlPanelContract.ControlPanelState, ControlPanelContract.ControlPanelState> {
    final ControlPanelViewModel viewModel;

    ResetControlPanelStateOnFailure(ControlPanelViewModel controlPanelViewModel) {
        super(1);
        this.viewModel = controlPanelViewModel;
    }

    @Override
    public final ControlPanelContract.ControlPanelState a(ControlPanelContract.ControlPanelState $this$setState) {
        g.g.b.n.e($this$setState, "$this$setState");
        // Same reset as the general update: mask 2 keeps the second field from the current
        // view-model state and sets the first to false.
        return ControlPanelContract.ControlPanelState.copy$default((ControlPanelContract.ControlPanelState) this.viewModel.getState(), false, false, 2, null);
    }
}
