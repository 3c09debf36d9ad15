/*
 * Redraws the floor point-cloud scene whenever a new floor-view state is collected: the state's
 * contents are not read, and each emission only asks the FilamentEngine of the view under
 * R.id.flv_floor to refresh.
 */
package com.f101.vrlite.biz.capture.view.floor;

import com.f101.renderengine.engine.FilamentEngine;
import com.f101.renderengine.view.FilamentView;
import com.f101.vrlite.biz.capture.R;
import com.f101.vrlite.biz.depend.point_cloud.contract.FloorViewContract;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.FlowCollector;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class FloorViewStateCollector<T>
        implements FlowCollector<FloorViewContract.FloorViewState> {
    final FloorViewFragment fragment;

    FloorViewStateCollector(FloorViewFragment fragment) {
        this.fragment = fragment;
    }

    @Nullable
    @Override
    public final Object emit(FloorViewContract.FloorViewState floorViewState, @NotNull Continuation<? super Unit> continuation) {
        // Needs the fragment's view to exist when the state arrives.
        FilamentEngine filamentEngine = (FilamentEngine) ((FilamentView) fragment.getView().findViewById(R.id.flv_floor)).getFilamentEngine();
        Unit result;
        // If the view has no engine yet, the state is skipped without error.
        if (filamentEngine == null) {
            result = null;
        } else {
            filamentEngine.refresh();
            result = Unit.INSTANCE;
        }
        // The result is only Unit or null, so emit always finishes without suspending.
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
