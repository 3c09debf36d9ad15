package com.f101.vrlite.biz.capture.view.floor;

import com.f101.vrlite.biz.capture.bean.FloorViewBean;
import com.f101.vrlite.biz.capture.contract.FloorAlignmentContract;
import com.f101.vrlite.biz.capture.store.FloorListBuilder;
import com.f101.vrlite.biz.capture.ui.FloorSelectorView;

import java.util.List;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;

/**
 * Connects the floor selector UI to the fragment. It supplies the floor list and forwards each
 * selection to the alignment view model.
 */
public final class FloorSelectorCallback implements FloorSelectorView.FloorSelectorListener {

    FloorSelectorCallback(FloorViewFragment floorViewFragment) {
        super();
        this.fragment = floorViewFragment;
    }

    final FloorViewFragment fragment;

    @Override
    public void onAlignClick() {
    }

    @Override
    public List<FloorViewBean> getFloors() {
        // runBlocking holds the calling thread until the floor list has been produced.
        final List list = (List)BuildersKt.runBlocking$default(null, (Function2)new ExpandFloorsContinuation(fragment, null), 1, null);
        return new FloorListBuilder().markFloorsOfPoint(list);
    }

    @Override
    public boolean shouldSelectFloor(FloorViewBean floor) {
        Intrinsics.checkNotNullParameter(floor, "floor");
        fragment.getFloorAlignmentViewModel().sendEvent2(new FloorAlignmentContract.FloorAlignmentEvent.FloorSelect(floor.getFloorId(), floor.getEnabled()));
        // Always returns true, whatever the outcome of the sent event.
        return true;
    }
}
