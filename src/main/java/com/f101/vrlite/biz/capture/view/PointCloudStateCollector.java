/*
 * Flow collector that applies each emitted point-cloud panel state to the fragment: it sets the
 * name from the state's index, the locked and manual-align controls from the locked flag, and the
 * processing indicator from the processing flag.
 */
package com.f101.vrlite.biz.capture.view;

import com.f101.vrlite.biz.capture.contract.PointCloudPanelContract;

final class PointCloudStateCollector<T> implements kotlinx.coroutines.flow.FlowCollector<PointCloudPanelContract.PointCloudPanelState> {

    final PointCloudPanelFragment fragment;

    PointCloudStateCollector(PointCloudPanelFragment fragment) {
        this.fragment = fragment;
    }

    public final Object handleState(PointCloudPanelContract.PointCloudPanelState state, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        // The three updates run synchronously in this order and handleState never suspends, so
        // Unit is returned directly and the continuation goes unused.
        fragment.updatePointCloudName(state.getIndex());
        fragment.updateLockedAndManuallyAlign(state.isLocked());
        fragment.updateProcessing(state.isProcessing());
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public Object emit(PointCloudPanelContract.PointCloudPanelState value, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        return this.handleState(value, continuation);
    }
}
