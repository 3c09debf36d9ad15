/*
 * A reducer for floor view state that keeps the current system and puts in two given floor groups.
 * Its parameter is null-checked and then copied through the data-class copy helper.
 */
package com.f101.vrlite.biz.depend.point_cloud.viewmodel;

import com.f101.vrlite.biz.depend.point_cloud.contract.FloorViewContract;
import com.f101.vrlite.biz.depend.point_cloud.model.scene.floor.FloorGroup;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class FloorViewEntriesUpdate extends Lambda<FloorViewContract.FloorViewState> implements Function1<FloorViewContract.FloorViewState, FloorViewContract.FloorViewState> {
    /**
     * leftFloor goes into the previous-floor slot and rightFloor into the selected-floor slot.
     * This follows the constructor order the state copier uses: system, previous floor, selected
     * floor.
     */
    final FloorGroup leftFloor;
    final FloorGroup rightFloor;

    FloorViewEntriesUpdate(FloorGroup leftFloor, FloorGroup rightFloor) {
        super(1);
        this.leftFloor = leftFloor;
        this.rightFloor = rightFloor;
    }

    @Override
    public final FloorViewContract.FloorViewState invoke(FloorViewContract.FloorViewState floorViewState) {
        // Throws if handed a null state, before any copy is made.
        Intrinsics.checkNotNullParameter(floorViewState, "$this$setState");
        // mask 1: the first property keeps its current value
        return FloorViewContract.FloorViewState.copy$default(floorViewState, null, this.leftFloor, this.rightFloor, 1, null);
    }
}
