/*
 * A reducer that clears the vertical view's selected point cloud while keeping its three-dimension
 * flag and point-cloud map.
 */
package com.f101.vrlite.biz.depend.point_cloud.viewmodel;

import com.f101.vrlite.biz.depend.point_cloud.contract.VerticalViewContract;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class VerticalViewClearSelectionReducer extends Lambda<VerticalViewContract.VerticalViewState> implements Function1<VerticalViewContract.VerticalViewState, VerticalViewContract.VerticalViewState> {
    public static final VerticalViewClearSelectionReducer INSTANCE = new VerticalViewClearSelectionReducer();

    VerticalViewClearSelectionReducer() {
        super(1);
    }

    @Override
    public final VerticalViewContract.VerticalViewState invoke(VerticalViewContract.VerticalViewState verticalViewState) {
        Intrinsics.checkNotNullParameter(verticalViewState, "$this$setState");
        // Null goes into the first constructor slot, the selected cloud. The flag and map are
        // taken from the input, so only the selection changes. A null input state throws before
        // this runs.
        return new VerticalViewContract.VerticalViewState(null, verticalViewState.isThreeDimension(), verticalViewState.getPointCloudMap());
    }
}
