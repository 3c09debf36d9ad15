/*
 * setState reducer that builds a brand-new point-cloud panel state from a captured point cloud,
 * index and lock flag, with the fourth field cleared.
 */
package com.f101.vrlite.biz.capture.viewmodel;

import com.f101.vrlite.biz.capture.contract.PointCloudPanelContract;
import com.f101.vrlite.biz.depend.point_cloud.model.PointCloud;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class PointCloudStateReducer extends Lambda<PointCloudPanelContract.PointCloudPanelState> implements Function1<PointCloudPanelContract.PointCloudPanelState, PointCloudPanelContract.PointCloudPanelState> {
    /**
     * Stored as given. This reducer does not check its range.
     */
    final int index;
    final boolean locked;
    final PointCloud pointCloud;

    PointCloudStateReducer(PointCloud pointCloud, int index, boolean locked) {
        super(1);
        this.pointCloud = pointCloud;
        this.index = index;
        this.locked = locked;
    }

    @Override
    public final PointCloudPanelContract.PointCloudPanelState invoke(PointCloudPanelContract.PointCloudPanelState setState) {
        Intrinsics.checkNotNullParameter(setState, "$this$setState");
        // Unlike PointCloudLockReducer, nothing is copied from the current state: all four fields
        // are set here, and the last one is always false.
        return new PointCloudPanelContract.PointCloudPanelState(this.pointCloud, this.index, this.locked, false);
    }
}
