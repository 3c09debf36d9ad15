/*
 * A reducer that sets the vertical view's three-dimension flag to a captured value, leaving the
 * selected cloud and map as they were.
 */
package com.f101.vrlite.biz.depend.point_cloud.viewmodel;

import com.f101.vrlite.biz.depend.point_cloud.contract.VerticalViewContract;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class VerticalViewFlagUpdater extends Lambda<VerticalViewContract.VerticalViewState> implements Function1<VerticalViewContract.VerticalViewState, VerticalViewContract.VerticalViewState> {
    /**
     * Fixed at construction, so a given updater always writes the same value, whatever the current
     * flag is.
     */
    final boolean threeDimension;

    VerticalViewFlagUpdater(boolean value) {
        super(1);
        this.threeDimension = value;
    }

    @Override
    public final VerticalViewContract.VerticalViewState invoke(VerticalViewContract.VerticalViewState verticalViewState) {
        Intrinsics.checkNotNullParameter(verticalViewState, "$this$setState");
        return new VerticalViewContract.VerticalViewState(verticalViewState.getPointCloud(), this.threeDimension, verticalViewState.getPointCloudMap());
    }
}
