/*
 * Collects vertical-view effects from a flow and dispatches each one to the matching method on
 * VerticalViewFragment. Dispatch runs through a fixed instanceof chain. The effect object is
 * passed on in every case except remove-all, which calls a method with no argument. Effects of any
 * other type are ignored, and the method returns Unit without suspending.
 */
package com.f101.vrlite.biz.depend.point_cloud.view;

import com.f101.vrlite.biz.depend.point_cloud.contract.VerticalViewContract;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

final class VerticalViewEffectCollector<T> implements FlowCollector {
    final VerticalViewFragment fragment;
    
    VerticalViewEffectCollector(final VerticalViewFragment verticalViewFragment) {
        this.fragment = verticalViewFragment;
    }
    
    /**
     * The continuation is never passed on, so each effect is handled synchronously on the
     * collecting coroutine.
     */
    public final Object onVerticalViewEffect(final VerticalViewContract.VerticalViewEffect verticalViewEffect, final Continuation<? super Unit> continuation) {
        if (verticalViewEffect instanceof VerticalViewContract.VerticalViewEffect.PointCloudEditingViewAdd) {
            this.fragment.pointCloudEditingViewAdd((VerticalViewContract.VerticalViewEffect.PointCloudEditingViewAdd)verticalViewEffect);
        }
        else if (verticalViewEffect instanceof VerticalViewContract.VerticalViewEffect.PointCloudEditingViewRemove) {
            this.fragment.pointCloudEditingViewRemove((VerticalViewContract.VerticalViewEffect.PointCloudEditingViewRemove)verticalViewEffect);
        }
        else if (verticalViewEffect instanceof VerticalViewContract.VerticalViewEffect.PointCloudEditingViewRemoveAll) {
            // Remove-all carries no data to forward, so the effect object is dropped here.
            this.fragment.pointCloudEditingViewRemoveAll();
        }
        else if (verticalViewEffect instanceof VerticalViewContract.VerticalViewEffect.PointCloudEditingViewUpdatePose) {
            this.fragment.pointCloudEditingViewUpdatePose((VerticalViewContract.VerticalViewEffect.PointCloudEditingViewUpdatePose)verticalViewEffect);
        }
        else if (verticalViewEffect instanceof VerticalViewContract.VerticalViewEffect.PointCloudEditingViewUpdateVisibility) {
            this.fragment.pointCloudEditingViewUpdateVisibility((VerticalViewContract.VerticalViewEffect.PointCloudEditingViewUpdateVisibility)verticalViewEffect);
        }
        else if (verticalViewEffect instanceof VerticalViewContract.VerticalViewEffect.PointCloudEditingViewUpdateState) {
            // When no branch matches, nothing is called and the effect is silently skipped.
            this.fragment.pointCloudEditingViewUpdateState((VerticalViewContract.VerticalViewEffect.PointCloudEditingViewUpdateState)verticalViewEffect);
        }
        return Unit.INSTANCE;
    }
    
    @Override
    public Object emit(final Object value, final Continuation continuation) {
        // A value that is not a VerticalViewEffect throws ClassCastException before dispatch.
        return this.onVerticalViewEffect((VerticalViewContract.VerticalViewEffect)value, continuation);
    }
}
