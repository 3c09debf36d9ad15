/*
 * A reducer that rebuilds a floor view state from its own system, previous floor and selected
 * floor, giving a new instance with the same values.
 */
package com.f101.vrlite.biz.depend.point_cloud.viewmodel;

import com.f101.vrlite.biz.depend.point_cloud.contract.FloorViewContract;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class FloorViewStateCopier extends Lambda<FloorViewContract.FloorViewState> implements Function1<FloorViewContract.FloorViewState, FloorViewContract.FloorViewState> {
    public static final FloorViewStateCopier INSTANCE = new FloorViewStateCopier();

    FloorViewStateCopier() {
        super(1);
    }

    @Override
    public final FloorViewContract.FloorViewState invoke(FloorViewContract.FloorViewState floorViewState) {
        Intrinsics.checkNotNullParameter(floorViewState, "$this$setState");
        // The constructor argument order decides which getter feeds which slot. Swapping the two
        // floor arguments would exchange the previous and selected floors.
        return new FloorViewContract.FloorViewState(floorViewState.getSystem(), floorViewState.getPreviousFloor(), floorViewState.getSelectedFloor());
    }
}
