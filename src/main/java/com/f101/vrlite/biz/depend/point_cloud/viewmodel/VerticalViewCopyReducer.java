/*
 * A reducer that returns a new vertical view state with the same selected point cloud,
 * three-dimension flag and point-cloud map as the input.
 */
package com.f101.vrlite.biz.depend.point_cloud.viewmodel;

import com.f101.vrlite.biz.depend.point_cloud.contract.VerticalViewContract;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class VerticalViewCopyReducer extends Lambda<VerticalViewContract.VerticalViewState> implements Function1<VerticalViewContract.VerticalViewState, VerticalViewContract.VerticalViewState> {
    public static final VerticalViewCopyReducer INSTANCE = new VerticalViewCopyReducer();

    VerticalViewCopyReducer() {
        super(1);
    }

    @Override
    public final VerticalViewContract.VerticalViewState invoke(VerticalViewContract.VerticalViewState verticalViewState) {
        Intrinsics.checkNotNullParameter(verticalViewState, "$this$setState");
        // The constructor order is selected cloud, three-dimension flag, map. The select,
        // clear-selection and flag reducers each replace exactly one of these slots and pass the
        // others through, while this one replaces none.
        return new VerticalViewContract.VerticalViewState(verticalViewState.getPointCloud(), verticalViewState.isThreeDimension(), verticalViewState.getPointCloudMap());
    }
}
