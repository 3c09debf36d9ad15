/*
 * Reacts to each new VerticalViewState from a flow by asking the Filament engine behind the
 * fragment's point-cloud view to render again. The state's contents are not read; only its arrival
 * triggers the render.
 */
package com.f101.vrlite.biz.depend.point_cloud.view;

import com.f101.renderengine.engine.FilamentEngine;
import com.f101.renderengine.view.FilamentView;
import com.f101.vrlite.biz.depend.point_cloud.R;
import com.f101.vrlite.biz.depend.point_cloud.contract.VerticalViewContract;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.FlowCollector;

final class VerticalViewStateCollector<T> implements FlowCollector {
    final VerticalViewFragment fragment;
    
    VerticalViewStateCollector(final VerticalViewFragment verticalViewFragment) {
        this.fragment = verticalViewFragment;
    }
    
    public final Object onVerticalViewState(final VerticalViewContract.VerticalViewState verticalViewState, final Continuation<? super Unit> continuation) {
        // The engine is looked up from the flv_point_cloud view on every emission. getView() is
        // dereferenced directly, so states must arrive only while the fragment has a view.
        final FilamentEngine filamentEngine = ((FilamentView)this.fragment.getView().findViewById(R.id.flv_point_cloud)).getFilamentEngine();
        Unit result;
        // If the view has no engine yet, no render is requested and that state passes without
        // effect.
        if (filamentEngine == null) {
            result = null;
        }
        else {
            filamentEngine.requestRender();
            result = Unit.INSTANCE;
        }
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        return Unit.INSTANCE;
    }
    
    @Override
    public Object emit(final Object value, final Continuation continuation) {
        // A value that is not a VerticalViewState throws ClassCastException here.
        return this.onVerticalViewState((VerticalViewContract.VerticalViewState)value, continuation);
    }
}
