/*
 * State reducer for the floor-alignment screen that ignores the incoming state and rebuilds
 * FloorAlignmentState from the space creation time and floor held by the capture view model that
 * the floor-alignment view model refers to. Passing it to setState copies those two values from
 * capture state into alignment state.
 */
package com.f101.vrlite.biz.capture.viewmodel;

import com.f101.vrlite.biz.capture.contract.CaptureContract;
import com.f101.vrlite.biz.capture.contract.FloorAlignmentContract;

final class FloorAlignmentStateUpdate extends kotlin.jvm.internal.Lambda<FloorAlignmentContract.FloorAlignmentState>
        implements kotlin.jvm.functions.Function1<FloorAlignmentContract.FloorAlignmentState, FloorAlignmentContract.FloorAlignmentState> {
    final FloorAlignmentViewModel floorAlignmentViewModel;

    FloorAlignmentStateUpdate(FloorAlignmentViewModel floorAlignmentViewModel) {
        super(1);
        this.floorAlignmentViewModel = floorAlignmentViewModel;
    }

    @Override
    public final FloorAlignmentContract.FloorAlignmentState invoke(FloorAlignmentContract.FloorAlignmentState $this$setState) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter($this$setState, "$this$setState");
        // captureViewModel is a lateinit property; an unset one is reported before use
        CaptureViewModel model = this.floorAlignmentViewModel.captureViewModel;
        long spaceCreateTime = ((CaptureContract.CaptureState) model.getState()).getSpaceCreateTime();
        CaptureViewModel model1 = this.floorAlignmentViewModel.captureViewModel;
        long floor = ((CaptureContract.CaptureState) model1.getState()).getFloor();
        // Both values are read from capture state at the moment the reducer runs, so a later
        // change to capture state shows up here only after another setState with this reducer.
        return new FloorAlignmentContract.FloorAlignmentState(spaceCreateTime, floor);
    }
}
