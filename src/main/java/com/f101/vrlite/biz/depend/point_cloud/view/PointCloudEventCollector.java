/*
 * Translates point-cloud events from a flow into editing-view events on the vertical view's view
 * model, so that view follows adds, restores, removals and pose changes. Each branch fetches the
 * view model through the fragment and sends one or more events in a fixed order. Event types not
 * matched fall through and are ignored. The continuation is never used, so handling finishes
 * without suspending.
 */
package com.f101.vrlite.biz.depend.point_cloud.view;

import com.f101.vrlite.biz.depend.point_cloud.contract.PointCloudContract;
import com.f101.vrlite.biz.depend.point_cloud.contract.VerticalViewContract;
import com.f101.vrlite.biz.depend.point_cloud.model.PointCloud;

import java.util.Iterator;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.FlowCollector;

final class PointCloudEventCollector<T> implements FlowCollector {
    final VerticalViewFragment fragment;
    
    PointCloudEventCollector(final VerticalViewFragment verticalViewFragment) {
        this.fragment = verticalViewFragment;
    }
    
    public final Object onPointCloudEvent(final PointCloudContract.PointCloudEvent o, final Continuation<? super Unit> continuation) {
        // An add sends the image-add event with add.getIndex(), then a pose update for the same
        // cloud with the flag false. Translate and rotate use true for that flag instead.
        if (o instanceof PointCloudContract.PointCloudEvent.PointCloudAdd) {
            final PointCloudContract.PointCloudEvent.PointCloudAdd add = (PointCloudContract.PointCloudEvent.PointCloudAdd)o;
            this.fragment.getVerticalViewViewModel().sendEvent(new VerticalViewContract.VerticalViewEvent.EditingViewImageAdd(add.getPointCloud(), add.getIndex()));
            this.fragment.getVerticalViewViewModel().sendEvent(new VerticalViewContract.VerticalViewEvent.EditingViewImageUpdatePose(add.getPointCloud(), false));
        }
        else if (o instanceof PointCloudContract.PointCloudEvent.PointCloudRestoreAll) {
            // Restore replays the add-then-pose pair for each cloud in list order, passing a null
            // index. An empty list sends nothing.
            final Iterator<PointCloud> iterator = ((PointCloudContract.PointCloudEvent.PointCloudRestoreAll)o).getPointCloudList().iterator();
            while (iterator.hasNext()) {
                final PointCloud pointCloud = iterator.next();
                this.fragment.getVerticalViewViewModel().sendEvent(new VerticalViewContract.VerticalViewEvent.EditingViewImageAdd(pointCloud, null));
                this.fragment.getVerticalViewViewModel().sendEvent(new VerticalViewContract.VerticalViewEvent.EditingViewImageUpdatePose(pointCloud, false));
            }
        }
        else if (o instanceof PointCloudContract.PointCloudEvent.PointCloudRemove) {
            final PointCloudContract.PointCloudEvent.PointCloudRemove pointCloudRemove = (PointCloudContract.PointCloudEvent.PointCloudRemove)o;
            // A removed point cloud that is currently selected gets unselected first
            if (Intrinsics.areEqual(pointCloudRemove.getPointCloud(), ((VerticalViewContract.VerticalViewState)this.fragment.getVerticalViewViewModel().getState()).getPointCloud())) {
                this.fragment.getVerticalViewViewModel().sendEvent(new VerticalViewContract.VerticalViewEvent.PointCloudUnselect(pointCloudRemove.getPointCloud()));
            }
            // The image-remove event is always sent. When an unselect is needed, it is sent before
            // the removal.
            this.fragment.getVerticalViewViewModel().sendEvent(new VerticalViewContract.VerticalViewEvent.EditingViewImageRemove(pointCloudRemove.getPointCloud()));
        }
        else if (o instanceof PointCloudContract.PointCloudEvent.PointCloudRemoveAll) {
            // Remove-all sends one event and, unlike single removal, never sends an unselect.
            this.fragment.getVerticalViewViewModel().sendEvent(VerticalViewContract.VerticalViewEvent.EditingViewImageRemoveAll.INSTANCE);
        }
        else if (o instanceof PointCloudContract.PointCloudEvent.PointCloudUpdatePose) {
            // A plain pose update passes false as the second argument.
            this.fragment.getVerticalViewViewModel().sendEvent(new VerticalViewContract.VerticalViewEvent.EditingViewImageUpdatePose(((PointCloudContract.PointCloudEvent.PointCloudUpdatePose)o).getPointCloud(), false));
        }
        else if (o instanceof PointCloudContract.PointCloudEvent.PointCloudTranslate) {
            // Translate and rotate map to the same pose-update event but pass true as the second
            // argument.
            this.fragment.getVerticalViewViewModel().sendEvent(new VerticalViewContract.VerticalViewEvent.EditingViewImageUpdatePose(((PointCloudContract.PointCloudEvent.PointCloudTranslate)o).getPointCloud(), true));
        }
        else if (o instanceof PointCloudContract.PointCloudEvent.PointCloudRotate) {
            this.fragment.getVerticalViewViewModel().sendEvent(new VerticalViewContract.VerticalViewEvent.EditingViewImageUpdatePose(((PointCloudContract.PointCloudEvent.PointCloudRotate)o).getPointCloud(), true));
        }
        return Unit.INSTANCE;
    }
    
    @Override
    public Object emit(final Object value, final Continuation continuation) {
        // A value that is not a PointCloudEvent throws ClassCastException before any event is
        // sent.
        return this.onPointCloudEvent((PointCloudContract.PointCloudEvent)value, continuation);
    }
}
