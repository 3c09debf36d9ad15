/*
 * Turns a point-cloud add event into the add-result effect that carries the event's point cloud.
 */
package com.f101.vrlite.biz.depend.point_cloud.viewmodel;

import com.f101.vrlite.biz.depend.point_cloud.contract.PointCloudContract;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class PointCloudAddEffect extends Lambda implements Function0 {
    final PointCloudContract.PointCloudEvent.PointCloudAdd addEvent;

    PointCloudAddEffect(PointCloudContract.PointCloudEvent.PointCloudAdd pointCloudAdd) {
        super(0);
        this.addEvent = pointCloudAdd;
    }

    @Override
    public final PointCloudContract.PointCloudEffect invoke() {
        // The cloud is read from the event at invoke time, and a new result object is built on
        // each call.
        return new PointCloudContract.PointCloudEffect.PointCloudAddResult(this.addEvent.getPointCloud());
    }
}
