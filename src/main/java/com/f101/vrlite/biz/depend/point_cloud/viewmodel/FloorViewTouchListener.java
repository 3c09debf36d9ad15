package com.f101.vrlite.biz.depend.point_cloud.viewmodel;

import android.view.MotionEvent;

import com.f101.renderengine.gesture.TouchListener;
import com.f101.vrlite.biz.depend.point_cloud.contract.FloorViewContract;

import kotlin.jvm.internal.Intrinsics;

/**
 * Rescales the selected floor while a finger moves and once more on release. Touch down does
 * nothing.
 */
public final class FloorViewTouchListener implements TouchListener {
    final FloorViewViewModel viewModel;

    FloorViewTouchListener(FloorViewViewModel floorViewViewModel) {
        this.viewModel = floorViewViewModel;
    }

    @Override
    public void onTouchDown(MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(motionEvent, "event");
    }

    @Override
    public void onTouchMove(MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(motionEvent, "event");
        // Skips the pose update whenever the engine reference holds null, so moves then have no effect.
        if (FloorViewViewModel.getEngineRef(this.viewModel).get() != null) {
            FloorViewViewModel floorViewViewModel = this.viewModel;
            FloorViewViewModel.updateFloorPose(floorViewViewModel, ((FloorViewContract.FloorViewState) floorViewViewModel.getState()).getSelectedFloor());
        }
    }

    @Override
    public void onTouchUp(MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(motionEvent, "event");
        // Same check on release. The final pose update uses whichever floor is selected at that moment.
        if (FloorViewViewModel.getEngineRef(this.viewModel).get() != null) {
            FloorViewViewModel floorViewViewModel = this.viewModel;
            FloorViewViewModel.updateFloorPose(floorViewViewModel, ((FloorViewContract.FloorViewState) floorViewViewModel.getState()).getSelectedFloor());
        }
    }
}
