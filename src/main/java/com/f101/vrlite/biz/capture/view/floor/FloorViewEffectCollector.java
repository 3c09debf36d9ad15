/*
 * Reacts to each floor-view effect collected from the fragment by changing the editing-view
 * container found under R.id.fec_container: an add effect has the fragment build an editing view
 * for the effect's floor and adds it, a remove effect removes it, and a pose update moves and
 * rotates the container's current editing view. Any other effect type is ignored. Every handled
 * branch looks the container up through fragment.getView(), so effects must arrive only while the
 * fragment's view exists.
 */
package com.f101.vrlite.biz.capture.view.floor;

import com.f101.vrlite.biz.capture.R;
import com.f101.vrlite.biz.depend.point_cloud.contract.FloorViewContract;
import com.f101.vrlite.biz.depend.point_cloud.view.floor.FloorPointCloudEditingView;
import com.f101.vrlite.biz.depend.point_cloud.view.floor.FloorPointCloudEditingViewContainer;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.FlowCollector;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class FloorViewEffectCollector<T>
        implements FlowCollector<FloorViewContract.FloorViewEffect> {
    final FloorViewFragment fragment;

    FloorViewEffectCollector(FloorViewFragment fragment) {
        this.fragment = fragment;
    }

    @Nullable
    @Override
    public final Object emit(FloorViewContract.FloorViewEffect effect, @NotNull Continuation<? super Unit> continuation) {
        if (effect instanceof FloorViewContract.FloorViewEffect.FloorEditingViewAdd) {
            FloorPointCloudEditingView editingView = fragment.createFloorEditingView(
                    ((FloorViewContract.FloorViewEffect.FloorEditingViewAdd) effect).getFloor());
            ((FloorPointCloudEditingViewContainer) fragment.getView().findViewById(R.id.fec_container)).addEditingView(editingView);
        } else if (effect instanceof FloorViewContract.FloorViewEffect.FloorEditingViewRemove) {
            ((FloorPointCloudEditingViewContainer) fragment.getView().findViewById(R.id.fec_container)).removeEditingView();
        } else if (effect instanceof FloorViewContract.FloorViewEffect.FloorEditingViewUpdatePose) {
            FloorPointCloudEditingView targetView = ((FloorPointCloudEditingViewContainer) fragment.getView().findViewById(R.id.fec_container)).getEditingView();
            // With no editing view in the container yet, the pose update is dropped.
            Unit result = targetView == null ? null : applyPoseToView(
                    targetView,
                    (FloorViewContract.FloorViewEffect.FloorEditingViewUpdatePose) effect);
            // applyPoseToView returns only Unit, never the suspension marker, so emit completes
            // without suspending.
            if(result == IntrinsicsKt.getCOROUTINE_SUSPENDED()){
                return result;
            }
            return Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }

    // Centers the editing view on the given point and applies its rotation.
    private Unit applyPoseToView(FloorPointCloudEditingView target, FloorViewContract.FloorViewEffect.FloorEditingViewUpdatePose config) {
        // Offsets by half the size so the view's centre lands on the given point: centerX 500 with
        // width 200 gives x 400; the 1.0F factor keeps halves, so width 201 gives 399.5.
        target.setX(config.getCenterX() - target.getWidth() * 1.0F / 2.0F);
        target.setY(config.getCenterY() - target.getHeight() * 1.0F / 2.0F);
        // setRotation takes degrees and turns the view about its pivot.
        target.setRotation(config.getRotation());
        return Unit.INSTANCE;
    }
}
