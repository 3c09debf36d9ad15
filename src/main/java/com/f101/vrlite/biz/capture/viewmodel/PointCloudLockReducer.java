/*
 * setState reducer that changes only the lock flag of the point-cloud panel state and keeps every
 * other field of the view model's current state.
 */
package com.f101.vrlite.biz.capture.viewmodel;

import com.f101.vrlite.biz.capture.contract.PointCloudPanelContract;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class PointCloudLockReducer extends Lambda<PointCloudPanelContract.PointCloudPanelState> implements Function1<PointCloudPanelContract.PointCloudPanelState, PointCloudPanelContract.PointCloudPanelState> {
    /**
     * true when the vertical view reported LockState.LOCKED for the panel's point cloud.
     */
    final boolean locked;
    final PointCloudPanelViewModel viewModel;

    PointCloudLockReducer(PointCloudPanelViewModel pointCloudPanelViewModel, boolean locked) {
        super(1);
        this.viewModel = pointCloudPanelViewModel;
        this.locked = locked;
    }

    @Override
    public final PointCloudPanelContract.PointCloudPanelState invoke(PointCloudPanelContract.PointCloudPanelState setState) {
        Intrinsics.checkNotNullParameter(setState, "$this$setState");
        // The copy is based on viewModel.getState(), not on the receiver. Mask 11 (binary 1011)
        // keeps arguments 0, 1 and 3 from that state, so only the third one, the lock flag, takes
        // the new value.
        return PointCloudPanelContract.PointCloudPanelState.copy$default((PointCloudPanelContract.PointCloudPanelState) this.viewModel.getState(), null, 0, this.locked, false, 11, null);
    }
}
