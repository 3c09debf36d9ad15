/*
 * Flow collector for control panel state that recomputes whether the fragment shows hints. Hints
 * are shown only when there is no point cloud and the restore view model's current state is done.
 * Each emission finishes at once without suspending.
 */
package com.f101.vrlite.biz.capture.view;

import com.f101.vrlite.biz.capture.contract.ControlPanelContract;
import com.f101.vrlite.biz.capture.contract.RestoreContract;

final class ControlPanelStateCollector<T> implements kotlinx.coroutines.flow.FlowCollector {
    final ControlPanelFragment fragment;

    ControlPanelStateCollector(ControlPanelFragment fragment) {
        this.fragment = fragment;
    }

    public final Object updateHints(
            ControlPanelContract.ControlPanelState state,
            kotlin.coroutines.Continuation<? super kotlin.Unit> continuation
    ) {
        // Example: hasPointCloud false with isDone true calls updateHints(true). When a point
        // cloud exists the result is false and the restore state is never read.
        fragment.updateHints(!state.getHasPointCloud() && ((RestoreContract.RestoreState) fragment.getRestoreViewModel()
                .getState())
                .isDone());
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public Object emit(Object value, kotlin.coroutines.Continuation continuation) {
        return updateHints((ControlPanelContract.ControlPanelState) value, continuation);
    }
}
