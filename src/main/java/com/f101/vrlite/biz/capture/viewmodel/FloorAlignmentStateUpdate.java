package com.f101.vrlite.biz.capture.viewmodel;

import com.f101.vrlite.biz.capture.contract.CaptureContract;
import com.f101.vrlite.biz.capture.contract.FloorAlignmentContract;

final class FloorAlignmentStateUpdate extends g.g.b.o<FloorAlignmentContract.FloorAlignmentState>
        implements g.g.a.b_2<FloorAlignmentContract.FloorAlignmentState, FloorAlignmentContract.FloorAlignmentState> {
    final FloorAlignmentViewModel floorAlignmentViewModel;

    FloorAlignmentStateUpdate(FloorAlignmentViewModel floorAlignmentViewModel) {
        super(1);
        this.floorAlignmentViewModel = floorAlignmentViewModel;
    }

    /**
     * Rebuilds floor-alignment state from the capture state's space creation time and floor. The
     * values in the incoming state are not used.
     */
    @Override
    public final FloorAlignmentContract.FloorAlignmentState a(FloorAlignmentContract.FloorAlignmentState $this$setState) {
        g.g.b.n.e($this$setState, "$this$setState");
        // captureViewModel is a lateinit property; an unset one is reported before use
        CaptureViewModel model = FloorAlignmentViewModel.access$getCaptureViewModel(this.floorAlignmentViewModel);
        if (model == null) {
            g.g.b.n.c("captureViewModel");
            model = null;
        }
        long spaceCreateTime = ((CaptureContract.CaptureState) model.getState()).getSpaceCreateTime();
        // The view model is fetched again rather than reused, so each read gets its own unset
        // check.
        CaptureViewModel model1 = FloorAlignmentViewModel.access$getCaptureViewModel(this.floorAlignmentViewModel);
        if (model1 == null) {
            g.g.b.n.c("captureViewModel");
            model1 = null;
        }
        long floor = ((CaptureContract.CaptureState) model1.getState()).getFloor();
        return new FloorAlignmentContract.FloorAlignmentState(spaceCreateTime, floor);
    }
}
