/*
 * Reduces control-panel state to a copy whose first field is set to true.
 */
package com.f101.vrlite.biz.capture.viewmodel;

import com.f101.vrlite.biz.capture.contract.ControlPanelContract;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ControlPanelShowReducer extends Lambda<ControlPanelContract.ControlPanelState>
        implements Function1<ControlPanelContract.ControlPanelState, ControlPanelContract.ControlPanelState> {
    final ControlPanelViewModel controlPanelViewModel;

    ControlPanelShowReducer(ControlPanelViewModel controlPanelViewModel) {
        super(1);
        this.controlPanelViewModel = controlPanelViewModel;
    }

    @Override
    public final ControlPanelContract.ControlPanelState invoke(ControlPanelContract.ControlPanelState setState) {
        Intrinsics.checkNotNullParameter(setState, "$this$setState");
        return this.controlPanelViewModel.getState().copy(true, this.controlPanelViewModel.getState().getHasPointCloud());
    }
}
