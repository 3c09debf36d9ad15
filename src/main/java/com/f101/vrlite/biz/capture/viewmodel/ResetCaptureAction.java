/*
 * setState reducer that clears the fourth field of the point-cloud panel state while keeping the
 * others from the view model's current state.
 */
package com.f101.vrlite.biz.capture.viewmodel;

import com.f101.vrlite.biz.capture.contract.PointCloudPanelContract;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ResetCaptureAction extends Lambda<PointCloudPanelContract.PointCloudPanelState> implements Function1<PointCloudPanelContract.PointCloudPanelState, PointCloudPanelContract.PointCloudPanelState> {
    /**
     * Its current state, not the reducer's receiver, is the base that gets copied.
     */
    final PointCloudPanelViewModel viewModel;

    ResetCaptureAction(PointCloudPanelViewModel pointCloudPanelViewModel) {
        super(1);
        this.viewModel = pointCloudPanelViewModel;
    }

    @Override
    public final PointCloudPanelContract.PointCloudPanelState invoke(PointCloudPanelContract.PointCloudPanelState setState) {
        Intrinsics.checkNotNullParameter(setState, "$this$setState");
        // Mask 7 (binary 0111) keeps arguments 0 to 2, which are the point cloud, index and lock
        // flag, from the current state. Only the fourth argument is set, always to false.
        return PointCloudPanelContract.PointCloudPanelState.copy$default((PointCloudPanelContract.PointCloudPanelState) this.viewModel.getState(), null, 0, false, false, 7, null);
    }
}
