/*
 * A reducer passed to setState that returns a copy of the floor view state in which its two floor
 * groups are replaced by the captured ones.
 */
package com.f101.vrlite.biz.depend.point_cloud.viewmodel;

import com.f101.vrlite.biz.depend.point_cloud.contract.FloorViewContract;
import com.f101.vrlite.biz.depend.point_cloud.model.scene.floor.FloorGroup;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class FloorViewStateUpdater extends Lambda<FloorViewContract.FloorViewState>
        implements Function1<FloorViewContract.FloorViewState, FloorViewContract.FloorViewState> {
    final FloorGroup floorModel;
    final FloorGroup editingModel;

    FloorViewStateUpdater(FloorGroup floorModel, FloorGroup editingModel) {
        super(1);
        this.floorModel = floorModel;
        this.editingModel = editingModel;
    }

    @Override
    public final FloorViewContract.FloorViewState invoke(FloorViewContract.FloorViewState floorViewState) {
        Intrinsics.checkNotNullParameter(floorViewState, "$this$setState");
        // Mask 1 keeps the state's first component as it is, while the second and third take
        // floorModel and editingModel. The input state object itself is not modified.
        return FloorViewContract.FloorViewState.copy$default(floorViewState, null, this.floorModel, this.editingModel, 1, null);
    }
}
