/*
 * Flow collector for restore state that recomputes the control panel hint flag. It combines the
 * emitted restore state with the control panel view model's current state, the same rule
 * ControlPanelStateCollector applies. As a result, an emission from either flow refreshes the
 * hints.
 */
package com.f101.vrlite.biz.capture.view;

import com.f101.vrlite.biz.capture.contract.ControlPanelContract;
import com.f101.vrlite.biz.capture.contract.RestoreContract;

final class RestoreStateHintsCollector<T> implements kotlinx.coroutines.flow.FlowCollector {
    final ControlPanelFragment fragment;

    RestoreStateHintsCollector(ControlPanelFragment fragment) {
        this.fragment = fragment;
    }

    public final Object updateHints(
            RestoreContract.RestoreState state,
            kotlin.coroutines.Continuation<? super kotlin.Unit> continuation
    ) {
        ControlPanelFragment fragment = this.fragment;
        // Hints show only when there is no point cloud and isDone is true. Once a point cloud
        // exists, isDone is not evaluated and the result is false.
        fragment.updateHints(!((ControlPanelContract.ControlPanelState) fragment.getControlPanelViewModel()
                .getState()).getHasPointCloud() && state.isDone());
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public Object emit(Object value, kotlin.coroutines.Continuation continuation) {
        return updateHints((RestoreContract.RestoreState) value, continuation);
    }
}
