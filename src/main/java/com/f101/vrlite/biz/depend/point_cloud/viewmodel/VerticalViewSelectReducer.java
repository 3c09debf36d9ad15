/*
 * A reducer that makes the select event's point cloud the vertical view's selected cloud, keeping
 * the three-dimension flag and point-cloud map.
 */
package com.f101.vrlite.biz.depend.point_cloud.viewmodel;

import com.f101.vrlite.biz.depend.point_cloud.contract.VerticalViewContract;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class VerticalViewSelectReducer extends Lambda<VerticalViewContract.VerticalViewState> implements Function1<VerticalViewContract.VerticalViewState, VerticalViewContract.VerticalViewState> {
    final VerticalViewContract.VerticalViewEvent.PointCloudSelect selectEvent;

    VerticalViewSelectReducer(VerticalViewContract.VerticalViewEvent.PointCloudSelect pointCloudSelect) {
        super(1);
        this.selectEvent = pointCloudSelect;
    }

    @Override
    public final VerticalViewContract.VerticalViewState invoke(VerticalViewContract.VerticalViewState verticalViewState) {
        Intrinsics.checkNotNullParameter(verticalViewState, "$this$setState");
        // Whatever the event's getter returns at invoke time goes into the first slot, with no
        // check here. The flag and map come from the current state.
        return new VerticalViewContract.VerticalViewState(this.selectEvent.getPointCloud(), verticalViewState.isThreeDimension(), verticalViewState.getPointCloudMap());
    }
}
