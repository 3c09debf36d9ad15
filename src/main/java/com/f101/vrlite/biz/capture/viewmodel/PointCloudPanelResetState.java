/*
 * Panel state reducer that returns a copy of the view model's current PointCloudPanelState with
 * its fourth field set to true.
 */
package com.f101.vrlite.biz.capture.viewmodel;

import com.f101.vrlite.biz.capture.contract.PointCloudPanelContract;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class PointCloudPanelResetState extends Lambda<PointCloudPanelContract.PointCloudPanelState>
        implements Function1<PointCloudPanelContract.PointCloudPanelState, PointCloudPanelContract.PointCloudPanelState> {
    final PointCloudPanelViewModel viewModel;

    PointCloudPanelResetState(final PointCloudPanelViewModel pointCloudPanelViewModel) {
        super(1);
        viewModel = pointCloudPanelViewModel;
    }

    @Override
    public final PointCloudPanelContract.PointCloudPanelState invoke(PointCloudPanelContract.PointCloudPanelState pointCloudPanelState) {
        Intrinsics.checkNotNullParameter(pointCloudPanelState, "$this$setState");
        // Mask 7 keeps the first three fields of the current state
        return PointCloudPanelContract.PointCloudPanelState.copy$default(
                (PointCloudPanelContract.PointCloudPanelState)this.viewModel.getState(),
                null, 0, false, true, 7, null
        );
    }
}
