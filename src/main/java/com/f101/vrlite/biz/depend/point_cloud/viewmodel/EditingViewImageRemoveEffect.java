/*
 * Turns an editing-view image-remove event into the effect that removes the event's point cloud
 * from the editing view.
 */
package com.f101.vrlite.biz.depend.point_cloud.viewmodel;

import com.f101.vrlite.biz.depend.point_cloud.contract.VerticalViewContract;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class EditingViewImageRemoveEffect extends Lambda implements Function0 {
    final VerticalViewContract.VerticalViewEvent.EditingViewImageRemove imageRemoveEvent;

    EditingViewImageRemoveEffect(VerticalViewContract.VerticalViewEvent.EditingViewImageRemove editingViewImageRemove) {
        super(0);
        this.imageRemoveEvent = editingViewImageRemove;
    }

    @Override
    public final VerticalViewContract.VerticalViewEffect invoke() {
        // The cloud is read from the event on each invoke. Repeated calls give separate effect
        // objects that name the same cloud.
        return new VerticalViewContract.VerticalViewEffect.PointCloudEditingViewRemove(this.imageRemoveEvent.getPointCloud());
    }
}
