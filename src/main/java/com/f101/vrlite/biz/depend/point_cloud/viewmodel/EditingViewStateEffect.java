/*
 * Carries a point cloud with its selection state, lock state and refresh flag into the effect that
 * updates that cloud's state in the editing view. All four values are captured at construction.
 * Each invoke passes them on unchanged and in the same order.
 */
package com.f101.vrlite.biz.depend.point_cloud.viewmodel;

import com.f101.vrlite.biz.depend.point_cloud.contract.VerticalViewContract;
import com.f101.vrlite.biz.depend.point_cloud.model.LockState;
import com.f101.vrlite.biz.depend.point_cloud.model.PointCloud;
import com.f101.vrlite.biz.depend.point_cloud.model.SelectionState;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class EditingViewStateEffect extends Lambda implements Function0 {
    final LockState lockState;
    final PointCloud pointCloud;
    final boolean refresh;
    final SelectionState selectionState;

    EditingViewStateEffect(PointCloud pointCloud, SelectionState selectionState, LockState lockState, boolean refresh) {
        super(0);
        this.pointCloud = pointCloud;
        this.selectionState = selectionState;
        this.lockState = lockState;
        this.refresh = refresh;
    }

    @Override
    public final VerticalViewContract.VerticalViewEffect invoke() {
        // Nothing is checked or transformed here. Because the fields are final, repeated invokes
        // build effects from the same captured values.
        return new VerticalViewContract.VerticalViewEffect.PointCloudEditingViewUpdateState(this.pointCloud, this.selectionState, this.lockState, this.refresh);
    }
}
