/*
 * Collects point-cloud effects from a flow and relays them to the vertical view's view model. Only
 * PointCloudUpdateAllEditingView is acted on, and it becomes a single
 * EditingViewImageUpdateAllPose event.
 */
package com.f101.vrlite.biz.depend.point_cloud.view;

import com.f101.vrlite.biz.depend.point_cloud.contract.PointCloudContract;
import com.f101.vrlite.biz.depend.point_cloud.contract.VerticalViewContract;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

final class PointCloudEffectCollector<T> implements FlowCollector {
    final VerticalViewFragment fragment;
    
    PointCloudEffectCollector(final VerticalViewFragment verticalViewFragment) {
        this.fragment = verticalViewFragment;
    }
    
    public final Object onPointCloudEffect(final PointCloudContract.PointCloudEffect pointCloudEffect, final Continuation<? super Unit> continuation) {
        // Any other effect type is ignored and Unit is still returned, so collection carries on.
        if (pointCloudEffect instanceof PointCloudContract.PointCloudEffect.PointCloudUpdateAllEditingView) {
            this.fragment.getVerticalViewViewModel().sendEvent(VerticalViewContract.VerticalViewEvent.EditingViewImageUpdateAllPose.INSTANCE);
        }
        return Unit.INSTANCE;
    }
    
    @Override
    public Object emit(final Object value, final Continuation continuation) {
        // The untyped FlowCollector entry point. A value that is not a PointCloudEffect throws
        // ClassCastException here.
        return this.onPointCloudEffect((PointCloudContract.PointCloudEffect)value, continuation);
    }
}
