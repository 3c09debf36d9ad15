package com.f101.vrlite.biz.capture.view;

import com.f101.vrlite.biz.capture.contract.PointCloudPanelContract;

final class PointCloudStateCollector<T> implements kotlinx.coroutines.b.l {

    final PointCloudPanelFragment fragment;

    PointCloudStateCollector(PointCloudPanelFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Every emitted state reapplies name, lock and processing in this order, even when only one of
     * them changed.
     */
    public final Object handleState(PointCloudPanelContract.PointCloudPanelState state, g.d.e_2<? super g.v> continuation) {
        fragment.updatePointCloudName(state.getIndex());
        fragment.updateLockedAndManuallyAlign(state.isLocked());
        fragment.updateProcessing(state.isProcessing());
        return g.v.a;
    }

    @Override
    public Object a_(Object value, g.d.e_2 continuation) {
        return this.handleState((PointCloudPanelContract.PointCloudPanelState) value, continuation);
    }
}
