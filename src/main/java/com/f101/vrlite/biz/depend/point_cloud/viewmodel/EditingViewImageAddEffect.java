/*
 * Turns an editing-view image-add event and an index into the effect that adds the event's point
 * cloud to the editing view at that index.
 */
package com.f101.vrlite.biz.depend.point_cloud.viewmodel;

import com.f101.vrlite.biz.depend.point_cloud.contract.VerticalViewContract;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class EditingViewImageAddEffect extends Lambda implements Function0 {
    final int index;
    final VerticalViewContract.VerticalViewEvent.EditingViewImageAdd imageAddEvent;

    EditingViewImageAddEffect(VerticalViewContract.VerticalViewEvent.EditingViewImageAdd editingViewImageAdd, int index) {
        super(0);
        this.imageAddEvent = editingViewImageAdd;
        this.index = index;
    }

    @Override
    public final VerticalViewContract.VerticalViewEffect invoke() {
        // The point cloud is read from the stored event when invoke runs, not when this object is
        // built. The index passes through unchanged.
        return new VerticalViewContract.VerticalViewEffect.PointCloudEditingViewAdd(this.imageAddEvent.getPointCloud(), this.index);
    }
}
