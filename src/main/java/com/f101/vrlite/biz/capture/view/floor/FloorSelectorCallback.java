/*
 * Backs the floor selector for the floor fragment: getFloors loads floors for the current capture
 * space synchronously and builds view beans from them, and shouldSelectFloor sends each chosen
 * floor to the floor alignment view model as a FloorSelect event.
 */
package com.f101.vrlite.biz.capture.view.floor;

import com.f101.vrlite.biz.capture.bean.FloorViewBean;
import com.f101.vrlite.biz.capture.contract.CaptureContract;
import com.f101.vrlite.biz.capture.contract.FloorAlignmentContract;
import com.f101.vrlite.biz.capture.repository.FloorRepository;
import com.f101.vrlite.biz.capture.store.FloorListBuilder;
import com.f101.vrlite.biz.capture.ui.FloorSelectorView;

import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;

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
        // Keyed by the capture state's space creation time; the state is cast to CaptureState, so
        // the capture view model must hold that type.
        final long space = ((CaptureContract.CaptureState) fragment.getCaptureViewModel().getState()).getSpaceCreateTime();
        final List<Long> list;
        try {
            // runBlocking blocks the calling thread until the suspend getFloors call returns,
            // letting this synchronous listener method hand back the result directly.
            list = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> new FloorRepository().getFloors(space, c));
        } catch (InterruptedException e) {
            // An interrupt while blocked surfaces as an unchecked IllegalStateException.
            throw new IllegalStateException(e);
        }
        return new FloorListBuilder().markFloorsOfPoint(list);
    }

    @Override
    public boolean shouldSelectFloor(FloorViewBean floor) {
        Intrinsics.checkNotNullParameter(floor, "floor");
        fragment.getFloorAlignmentViewModel().sendEvent(new FloorAlignmentContract.FloorAlignmentEvent.FloorSelect(floor.getFloorId(), floor.getEnable()));
        // Returns true for every floor, whatever its enable flag.
        return true;
    }
}
