/*
 * A reducer that rebuilds a point-cloud state from its system alone, giving a new instance.
 */
package com.f101.vrlite.biz.depend.point_cloud.viewmodel;

import com.f101.vrlite.biz.depend.point_cloud.contract.PointCloudContract;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class PointCloudStateCopier extends Lambda<PointCloudContract.PointCloudState> implements Function1<PointCloudContract.PointCloudState, PointCloudContract.PointCloudState> {
    public static final PointCloudStateCopier INSTANCE = new PointCloudStateCopier();

    PointCloudStateCopier() {
        super(1);
    }

    @Override
    public final PointCloudContract.PointCloudState invoke(PointCloudContract.PointCloudState pointCloudState) {
        Intrinsics.checkNotNullParameter(pointCloudState, "$this$setState");
        // Throws if given a null state. Otherwise the result holds the system object taken from
        // the input.
        return new PointCloudContract.PointCloudState(pointCloudState.getSystem());
    }
}
