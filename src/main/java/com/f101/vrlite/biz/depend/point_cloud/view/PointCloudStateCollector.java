/*
 * Collects point cloud states for a fragment and, on each emission, asks the Filament engine of
 * the flv_point_cloud view to render again without reading the state's contents. When the engine
 * is null nothing is requested, and Unit is returned either way.
 */
package com.f101.vrlite.biz.depend.point_cloud.view;

import com.f101.renderengine.engine.FilamentEngine;
import com.f101.renderengine.view.FilamentView;
import com.f101.vrlite.biz.depend.point_cloud.PointCloudR;
import com.f101.vrlite.biz.depend.point_cloud.contract.PointCloudContract;

import kotlin.Unit;

final class PointCloudStateCollector<T> implements kotlinx.coroutines.flow.FlowCollector {
    final VerticalViewFragment fragment;

    PointCloudStateCollector(final VerticalViewFragment fragment) {
        this.fragment = fragment;
    }

    public final Object onPointCloudState(final PointCloudContract.PointCloudState state,
            kotlin.coroutines.Continuation<? super Unit> continuation) {
        FilamentEngine filamentEngine = ((FilamentView) fragment.getView()
                .findViewById(PointCloudR.Id.flv_point_cloud)).getFilamentEngine();
        if ((filamentEngine != null)) {
            filamentEngine.requestRender();
            return Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }

    @Override
    public Object emit(Object value, kotlin.coroutines.Continuation continuation) {
        // Casts each emitted value to PointCloudState and delegates.
        return this.onPointCloudState((PointCloudContract.PointCloudState) value, continuation);
    }
}
