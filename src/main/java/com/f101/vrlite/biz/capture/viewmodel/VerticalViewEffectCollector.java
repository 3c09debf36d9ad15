/*
 * Collects vertical-view effects for a PointCloudPanelViewModel. A selected point cloud goes to
 * onPointCloudSelected. A lock-state update for the point cloud the panel currently shows becomes
 * a lock-flag change through PointCloudLockReducer. All other effects are ignored. Each path
 * finishes without suspending and returns Unit.
 */
package com.f101.vrlite.biz.capture.viewmodel;

import com.f101.vrlite.biz.capture.contract.PointCloudPanelContract;
import com.f101.vrlite.biz.depend.point_cloud.contract.VerticalViewContract;
import com.f101.vrlite.biz.depend.point_cloud.model.LockState;
import com.f101.vrlite.biz.depend.point_cloud.model.PointCloud;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.FlowCollector;

final class VerticalViewEffectCollector<T> implements FlowCollector<VerticalViewContract.VerticalViewEffect> {
    final PointCloudPanelViewModel viewModel;

    VerticalViewEffectCollector(PointCloudPanelViewModel pointCloudPanelViewModel) {
        this.viewModel = pointCloudPanelViewModel;
    }

    @Override
    public final Object emit(VerticalViewContract.VerticalViewEffect verticalViewEffect, Continuation<? super Unit> continuation) {
        VerticalViewContract.VerticalViewEffect effect = verticalViewEffect;
        // A selection update returns straight away, so it never reaches the lock-state check
        // below.
        if (effect instanceof VerticalViewContract.VerticalViewEffect.PointCloudUpdateSelected) {
            PointCloud pointCloud = ((VerticalViewContract.VerticalViewEffect.PointCloudUpdateSelected) effect).getSelectedPointCloud();
            // A null selection is dropped; the panel keeps whatever point cloud it had.
            if (pointCloud == null) {
                pointCloud = null;
            } else {
                this.viewModel.onPointCloudSelected(pointCloud);
            }
            // The value being compared is either null or a PointCloud, so in practice this path
            // returns Unit.
            return (pointCloud == IntrinsicsKt.getCOROUTINE_SUSPENDED()) ? pointCloud : Unit.INSTANCE;
        }
        if (effect instanceof VerticalViewContract.VerticalViewEffect.PointCloudEditingViewUpdateState) {
            VerticalViewContract.VerticalViewEffect.PointCloudEditingViewUpdateState pointCloudEditingViewUpdateState = (VerticalViewContract.VerticalViewEffect.PointCloudEditingViewUpdateState) verticalViewEffect;
            // Applies only when the update concerns the same point cloud as the panel state
            // (compared with areEqual) and carries a lock state. Updates for another point cloud,
            // or with no lock state, change nothing.
            if (Intrinsics.areEqual(pointCloudEditingViewUpdateState.getPointCloud(), ((PointCloudPanelContract.PointCloudPanelState) this.viewModel.getState()).getPointCloud()) && pointCloudEditingViewUpdateState.getLockState() != null) {
                // LOCKED maps to true and any other non-null LockState to false. The reducer then
                // rewrites only the lock flag.
                this.viewModel.setState(new PointCloudLockReducer(this.viewModel, pointCloudEditingViewUpdateState.getLockState() == LockState.LOCKED));
            }
        }
        return Unit.INSTANCE;
    }
}
