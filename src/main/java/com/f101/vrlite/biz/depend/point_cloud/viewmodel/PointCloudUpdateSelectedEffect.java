/*
 * Turns a point-cloud select event into the update-selected effect for the event's point cloud.
 */
package com.f101.vrlite.biz.depend.point_cloud.viewmodel;

import com.f101.vrlite.biz.depend.point_cloud.contract.VerticalViewContract;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class PointCloudUpdateSelectedEffect extends Lambda implements Function0 {
    final VerticalViewContract.VerticalViewEvent.PointCloudSelect selectEvent;

    PointCloudUpdateSelectedEffect(VerticalViewContract.VerticalViewEvent.PointCloudSelect pointCloudSelect) {
        super(0);
        this.selectEvent = pointCloudSelect;
    }

    @Override
    public final VerticalViewContract.VerticalViewEffect invoke() {
        // The cloud is read from the event when invoke runs. The null-selection counterpart passes
        // null instead.
        return new VerticalViewContract.VerticalViewEffect.PointCloudUpdateSelected(this.selectEvent.getPointCloud());
    }
}
