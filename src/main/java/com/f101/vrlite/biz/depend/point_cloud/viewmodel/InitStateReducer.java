/*
 * A reducer for setState that seeds the floor view state from an InitState event, copying the
 * event's previous and current floors into the state.
 */
package com.f101.vrlite.biz.depend.point_cloud.viewmodel;

import com.f101.vrlite.biz.depend.point_cloud.contract.FloorViewContract;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class InitStateReducer extends Lambda<FloorViewContract.FloorViewState>
        implements Function1<FloorViewContract.FloorViewState, FloorViewContract.FloorViewState> {
    final FloorViewContract.FloorViewEvent event;

    InitStateReducer(FloorViewContract.FloorViewEvent floorViewEvent) {
        super(1);
        this.event = floorViewEvent;
    }

    @Override
    public final FloorViewContract.FloorViewState invoke(FloorViewContract.FloorViewState floorViewState) {
        Intrinsics.checkNotNullParameter(floorViewState, "$this$setState");
        // The event is cast to InitState, so any other FloorViewEvent throws ClassCastException.
        // The previous floor fills the second component, the current floor fills the third, and
        // mask 1 keeps the first.
        return FloorViewContract.FloorViewState.copy$default(floorViewState, null, ((FloorViewContract.FloorViewEvent.InitState) this.event).getPreviousFloor(), ((FloorViewContract.FloorViewEvent.InitState) this.event).getCurrentFloor(), 1, null);
    }
}
